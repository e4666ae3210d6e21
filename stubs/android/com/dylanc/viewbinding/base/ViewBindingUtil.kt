// Stand-in for ViewBindingKTX's com.dylanc.viewbinding.base.ViewBindingUtil (library not served):
// finds the ViewBinding class among the type arguments of the owner's generic superclasses and calls
// its generated static inflate method.
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {

    /** Calls `VB.inflate(LayoutInflater)`. */
    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB =
        invokeInflate(
            bindingClassOf(genericOwner).getMethod("inflate", LayoutInflater::class.java),
            layoutInflater
        )

    /** Calls `VB.inflate(LayoutInflater, ViewGroup, boolean)`. */
    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(
        genericOwner: Any,
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VB = invokeInflate(
        bindingClassOf(genericOwner).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ),
        layoutInflater, parent, attachToParent
    )

    /**
     * Walks from the owner's class up its superclasses; the first type argument that is a concrete
     * ViewBinding class wins, so a subclass's binding is found even through generic base classes.
     */
    private fun bindingClassOf(genericOwner: Any): Class<*> {
        var cls: Class<*>? = genericOwner.javaClass
        while (cls != null && cls != Any::class.java) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    val raw = arg as? Class<*>
                    if (raw != null && raw != ViewBinding::class.java && ViewBinding::class.java.isAssignableFrom(raw)) {
                        return raw
                    }
                }
            }
            cls = cls.superclass
        }
        throw IllegalArgumentException(
            "No ViewBinding type argument in the generic superclasses of ${genericOwner.javaClass.name}"
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun <VB : ViewBinding> invokeInflate(method: Method, vararg args: Any?): VB =
        try {
            method.invoke(null, *args) as VB
        } catch (e: InvocationTargetException) {
            throw e.targetException ?: e
        }
}
