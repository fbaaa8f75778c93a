package com.galnodor.core.mvp

/** The common type of the screens' view contracts. */
interface BaseView
