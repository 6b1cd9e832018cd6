package app.caltetor.core.controllers

/** [ControllerCrypto] of the platform's Java Cryptography Architecture. */
object JcaControllerCrypto : ControllerCrypto
