/*
 * Activity that on creation only inflates layout c_, alongside seven static helpers that each
 * print Hello and keep no state.
 */
package com.velvovex.cm.d3;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class B1Activity extends Activity{

        
    /**
     * None of these helpers reads its argument, so passing null or an empty array prints the same
     * single line.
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

    public static void displayHello(String[] argments){
            System.out.println("Hello");
        }

    public static void announce(String[] argments){
            System.out.println("Hello");
        }

    public static void welcome(String[] argments){
            System.out.println("Hello");
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires this superclass call and throws if an override skips it; it runs
        // before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_);
    }
}
