package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableIntState

import app.caltetor.athlete.hrv.HrvApi
import app.caltetor.proto.v1.wellness.HrvChoice
import app.caltetor.proto.v1.wellness.HrvResult

/**
 * Отправляет выбор второго варианта по замеру и перезапускает загрузку;
 * ошибка запроса не мешает перезагрузке.
 */
internal suspend fun chooseSecondOption(api: HrvApi, result: HrvResult, reload: MutableIntState) {
    // Any request failure is swallowed here, so the reload below still runs.
    runCatching { api.choose(result.measurement_id, HrvChoice(secondIsPrimary = true)) }
    // Changing the counter restarts the loading that depends on it.
    reload.intValue++
}
