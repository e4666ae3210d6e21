package com.draneria.message_export.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 首页对外接口
 */
interface IHomeService : IProvider {

}
