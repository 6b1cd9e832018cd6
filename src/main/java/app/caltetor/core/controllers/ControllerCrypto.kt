package app.caltetor.core.controllers

/** The key agreement and cipher a controller session needs; the platform supplies it. */
interface ControllerCrypto
