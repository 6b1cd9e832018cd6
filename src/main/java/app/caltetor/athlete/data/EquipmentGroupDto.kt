package app.caltetor.athlete.data

/** Editable equipment grouped under one organization. */
data class EquipmentGroupDto(
    val organizationId: String,
    val organizationName: String,
    val equipment: List<EditableEquipmentDto> = emptyList(),
)
