package com.velvovex.cm.a0;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class C2Activity extends Activity {

    public static void printGreetingOne(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingThree(String[] args) {
        System.out.println("Hello");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c2);
    }
}
