/*
 * Activity that on creation only inflates layout c9; its static helpers print a fixed greeting and
 * touch no screen state.
 */
package com.velvovex.cm.d3;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class A0Activity extends Activity{

        
    /**
     * Ignores its array argument, so null is accepted; output goes to standard out.
     */
    public static void printHello(String[] argments){
            System.out.println("Hello");
        }

    public static void sayHello(String[] argments){
            System.out.println("Hello");
        }

    public static void greet(String[] argments){
            System.out.println("Hello");
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c9);
    }
}
