package com.velvovex.cm.l11;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class C2Activity extends Activity {

    public static void sayHello(String[] user) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] user) {
        System.out.println("Hello");
    }

    public static void sayHelloOnce(String[] user) {
        System.out.println("Hello");
    }

    public static void sayHelloTwice(String[] user) {
        System.out.println("Hello");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cy);
    }
}
