package app.caltetor.athlete.ui

import app.caltetor.core.design.SignOutState

/** Click handler that calls [SignOutState.request] on the given state. */
fun signOutRequest(state: SignOutState): () -> Unit =
    { state.request() }
