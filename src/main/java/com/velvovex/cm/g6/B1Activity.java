/*
 * Activity whose onCreate only inflates layout ci; five static helpers each print Hello to
 * standard output and share no state with it.
 */
package com.velvovex.cm.g6;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class B1Activity extends Activity{


    /**
     * Static, so callable with no instance; the array is never read, so null is accepted.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ci);
    }
}
