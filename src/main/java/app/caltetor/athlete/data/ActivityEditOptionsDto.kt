/*
 * Holds the options an activity edit can offer; every field defaults to empty, so an instance
 * built without arguments offers no choices.
 */
package app.caltetor.athlete.data

data class ActivityEditOptionsDto(
    val sportTypes: List<String> = emptyList(),
    val gear: List<EditableGearDto> = emptyList(),
    val equipmentGroups: List<EquipmentGroupDto> = emptyList(),
    val sportEquipment: Map<String, Set<String>> = emptyMap()
)
