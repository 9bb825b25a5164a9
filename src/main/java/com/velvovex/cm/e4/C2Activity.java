/*
 * Activity that on creation only inflates layout cd; six static helpers, unrelated to the screen
 * lifecycle, each write Hello to standard output.
 */
package com.velvovex.cm.e4;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class C2Activity extends Activity{


    /**
     * No argument is read, so null or empty arrays behave the same.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires this superclass call; omitting it makes the framework throw when the
        // activity starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cd);
    }
}
