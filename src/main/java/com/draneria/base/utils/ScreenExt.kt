package com.draneria.base.utils

import com.draneria.utils.ScreenUtils

/**
 * dp to pixels, rounded to the nearest pixel.
 */
fun dp2px(dp: Float): Int = ScreenUtils.dp2px(dp)
