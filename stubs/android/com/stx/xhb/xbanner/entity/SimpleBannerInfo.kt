// Stand-in for XBanner's com.stx.xhb.xbanner.entity.SimpleBannerInfo (library not served): the base of
// a banner item, giving the image source.
package com.stx.xhb.xbanner.entity

abstract class SimpleBannerInfo {
    /** The image to show: a URL, a resource id or anything the image loader accepts. */
    abstract fun getXBannerUrl(): Any?
}
