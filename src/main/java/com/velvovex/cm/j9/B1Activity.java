/*
 * Activity whose onCreate only inflates layout cr; four static helpers print Hello and share no
 * state with the screen.
 */
package com.velvovex.cm.j9;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class B1Activity extends Activity{


    /**
     * Callable without creating the Activity; the argument is ignored, so null is fine.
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
        setContentView(R.layout.cr);
    }
}
