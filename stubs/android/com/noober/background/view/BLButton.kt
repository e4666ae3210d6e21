// Stand-in for BackgroundLibrary's com.noober.background.view.BLButton (library not served): a plain
// AppCompatButton so layouts that name it inflate; the bl_* background attributes are not interpreted.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class BLButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
