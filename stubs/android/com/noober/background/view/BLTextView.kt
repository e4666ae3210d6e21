// Stand-in for BackgroundLibrary's com.noober.background.view.BLTextView (library not served): a plain
// AppCompatTextView so layouts that name it inflate; the bl_* background attributes are not interpreted.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class BLTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
