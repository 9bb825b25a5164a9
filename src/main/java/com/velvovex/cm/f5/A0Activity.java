/*
 * Activity that on creation only inflates layout ce; three static helpers each print Hello and
 * hold no state.
 */
package com.velvovex.cm.f5;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class A0Activity extends Activity{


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
        // Inflates layout ce as the whole window content; nothing else is configured.
        setContentView(R.layout.ce);
    }
}
