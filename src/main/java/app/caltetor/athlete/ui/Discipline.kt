/*
 * Pairs a key with a title and an empty-state string resource.
 */
package app.caltetor.athlete.ui

import org.jetbrains.compose.resources.StringResource

internal data class Discipline(val key: String, val title: StringResource, val empty: StringResource)
