/*
 * Activity that on creation only inflates layout ck; three static helpers beside it each print a
 * fixed Hello line.
 */
package com.velvovex.cm.h7;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class A0Activity extends Activity{


    /**
     * The argument is ignored, so the output is identical for null, empty or filled arrays.
     */
    public static void sayHello(String[] argments){
            System.out.println("Hello");
        }

    public static void greet(String[] argments){
            System.out.println("Hello");
        }

    public static void printHello(String[] argments){
            System.out.println("Hello");
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ck);
    }
}
