// Stand-in for BackgroundLibrary's com.noober.background.view.BLLinearLayout (library not served): a plain
// LinearLayout so layouts that name it inflate; the bl_* background attributes are not interpreted.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class BLLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
