package com.draneria.base.events

/**
 * EventBus event posted when the user's info has been loaded; [userid] is empty when there is no
 * user (after logout).
 */
class GetUserInfoSucEventbus(val userid: String)
