/*
 * TextView that applies the clearlight.ttf typeface, fetched through FontCache, in bold style from
 * each of its three constructors.
 */
package com.lorririx.user.naturesounds.Models;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorririx.user.naturesounds.Databases.FontCache;

public class ItalicTextView extends TextView {

    public ItalicTextView(Context context) {
        super(context);
        setFont(context);
    }

    public ItalicTextView(Context context, AttributeSet attrs){
        super(context, attrs);

        setFont(context);
    }

    public ItalicTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        setFont(context);
    }

    private void setFont(Context context){
        Typeface myTypeface = FontCache.getTypeface("clearlight.ttf", context);
        // Passing BOLD asks Android to render this face bold, synthesizing the weight if the font
        // file has no bold variant.
        setTypeface(myTypeface, Typeface.BOLD);
    }
}
