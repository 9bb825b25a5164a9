/*
 * Activity whose onCreate only inflates layout cn; four static helpers each print Hello to
 * standard output.
 */
package com.velvovex.cm.i8;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class A0Activity extends Activity{


    /**
     * No instance or argument is needed for the output; null input prints the same line.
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

    public static void showHello(String[] argments){
            System.out.println("Hello");
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cn);
    }
}
