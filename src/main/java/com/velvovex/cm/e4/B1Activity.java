/*
 * Activity whose onCreate only inflates layout cc; four static helpers print Hello independently
 * of any instance.
 */
package com.velvovex.cm.e4;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class B1Activity extends Activity{


    /**
     * Being static, these can run without the Activity being created; each ignores its argument.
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
        setContentView(R.layout.cc);
    }
}
