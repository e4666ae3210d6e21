// Stand-in for BackgroundLibrary's com.noober.background.view.BLRadioButton (library not served): a plain
// AppCompatRadioButton so layouts that name it inflate; the bl_* background attributes are not interpreted.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

open class BLRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRadioButton(context, attrs)
