package com.draneria.mvp

/**
 * Per-screen settings that the base activity reads.
 */
interface ISettingActivity {
    /**
     * Whether a failed request is shown to the user as a toast.
     */
    fun isErrorToast(): Boolean
}
