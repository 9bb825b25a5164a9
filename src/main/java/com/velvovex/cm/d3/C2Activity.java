/*
 * Activity that on creation only inflates layout ca; its three static helpers each print Hello and
 * are not called from onCreate.
 */
package com.velvovex.cm.d3;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class C2Activity extends Activity{

        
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
        // The view hierarchy inflated from layout ca becomes the whole window content.
        setContentView(R.layout.ca);
    }
}
