// Stand-in for BackgroundLibrary's com.noober.background.view.BLRadioGroup (library not served): a plain
// RadioGroup so layouts that name it inflate; the bl_* background attributes are not interpreted.
package com.noober.background.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

open class BLRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs)
