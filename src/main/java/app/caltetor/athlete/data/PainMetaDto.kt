/*
 * Wraps pain options, defaulting to an instance whose four option lists are all empty.
 */
package app.caltetor.athlete.data

data class PainMetaDto(val options: PainOptionsDto = PainOptionsDto())
