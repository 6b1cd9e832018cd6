package app.caltetor.athlete.erg

/** The connection steps of an [ErgSession] that run on its scope. */
internal object ErgConnector {
    suspend fun openMonitor(monitor: ErgMonitor, session: ErgSession, remember: Boolean) =
        session.openMonitor(monitor, remember)

    suspend fun retryConnection(monitor: ErgMonitor?, rexecute: (() -> Unit)?, session: ErgSession, choosing: ErgStage.Choosing) =
        RetryAttempt(monitor, rexecute, session, choosing).run()

    suspend fun routeRecording(bike: BikeRigMonitor, session: ErgSession) = RouteFinishWaiter(bike, session).run()
}

internal suspend fun scanDevices(standIns: List<ErgMonitor>, session: ErgSession) = ScanMachinesJob(standIns, session).run()

internal suspend fun runProgram(link: ErgMonitor, backing: app.caltetor.core.pm5.Pm5Program, session: ErgSession) =
    ErgProgramRun(link, backing, session).run()

internal suspend fun ErgUploader.upload(done: app.caltetor.proto.v1.erg.ErgRecording, feel: Int?, session: ErgSession) =
    ErgSave(feel, session, done).run()
