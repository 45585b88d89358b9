package com.selmelia.business.module.base

/**
 * Base of the presenters that stand between a view (IBasicView) and its model.
 */
open class BasicPresenter
