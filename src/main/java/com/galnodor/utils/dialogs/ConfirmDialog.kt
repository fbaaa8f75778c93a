package com.galnodor.utils.dialogs

/** The kind of confirmation dialog a screen asks for. */
abstract class ConfirmDialog
