package com.velvovex.cleaner.app.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tool.power.sweep.clean.R;

public class BottomNavigationBar extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener
{
    protected ImageView[] imageViews;
    protected TextView[] titleViews;
    protected int[] iconResTable;
    protected int[] iconSelectedResTable;
    protected int[] titleResTable;
    protected int selectedIndex = -1;
    protected View[] itemViews;
    protected View[] retDots;
    protected OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener
    {
        void onItemSelected(int index);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public int getSelectedItemIndex()
    {
        return selectedIndex;
    }

    @Override
    public void onClick(View v)
    {
        if (itemViews == null || imageViews.length <= 0)
        {
            return;
        }
        for (int i = 0; i < imageViews.length; i++)
        {
            if (itemViews[i] == v)
            {
                if (selectedIndex != i)
                {
                    if (selectedIndex >= 0 && selectedIndex < imageViews.length)
                    {
                        imageViews[selectedIndex].setImageResource(iconResTable[selectedIndex]);
                        itemViews[selectedIndex].setSelected(false);
                    }
                    imageViews[i].setImageResource(iconSelectedResTable[i]);
                    itemViews[i].setSelected(true);
                    selectedIndex = i;
                    if (onItemSelectedListener != null)
                    {
                        onItemSelectedListener.onItemSelected(selectedIndex);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        setSelectedItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener)
    {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setRedDotVisibility(int index, boolean visibility)
    {
        if (index >= 0 && index < retDots.length)
        {
            retDots[index].setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setSelectedItem(int index)
    {
        if (itemViews == null || imageViews.length <= 0 || index < 0 || index >= imageViews.length)
        {
            return;
        }
        if (selectedIndex != index)
        {
            itemViews[selectedIndex].setSelected(false);
            itemViews[index].setSelected(true);
            imageViews[selectedIndex].setImageResource(iconResTable[selectedIndex]);
            titleViews[selectedIndex].setText(titleResTable[selectedIndex]);
            imageViews[index].setImageResource(iconSelectedResTable[index]);
            titleViews[index].setText(titleResTable[index]);
            selectedIndex = index;
            if (onItemSelectedListener != null)
            {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    public void setupItems(int[] titleResTable, int[] iconResTable, int[] iconSelectedResTable, boolean[] retVis, int selectViewIndex)
    {
        this.iconResTable = iconResTable;
        this.iconSelectedResTable = iconSelectedResTable;
        this.titleResTable = titleResTable;
        this.selectedIndex = selectViewIndex;
        removeAllViews();
        imageViews = null;
        titleViews = null;
        itemViews = null;
        retDots = null;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        imageViews = new ImageView[iconResTable.length];
        titleViews = new TextView[iconResTable.length];
        itemViews = new View[iconResTable.length];
        retDots = new View[iconResTable.length];

        for (int i = 0; i < iconResTable.length; i++)
        {
            View layout = layoutInflater.inflate(R.layout.ia, this, false);
            layout.setOnClickListener(this);
            itemViews[i] = layout;
            imageViews[i] = layout.findViewById(butterknife.R.id.icon);
            titleViews[i] = layout.findViewById(R.id.qj);
            retDots[i] = layout.findViewById(R.id.sr);
            retDots[i].setVisibility(retVis[i] ? View.VISIBLE : View.GONE);
            imageViews[i].setImageResource(selectedIndex != i ? iconResTable[i] : iconSelectedResTable[i]);
            titleViews[i].setText(titleResTable[i]);
            itemViews[i].setSelected(selectedIndex == i);
            addView(layout);
        }
        if (onItemSelectedListener != null)
        {
            onItemSelectedListener.onItemSelected(selectedIndex);
        }
    }

    public void setupItems(int[] titleResTable, int[] iconResTable, int[] iconSelectedResTable, boolean[] retVis)
    {
        setupItems(titleResTable, iconResTable, iconSelectedResTable, retVis, 0);
    }
}
