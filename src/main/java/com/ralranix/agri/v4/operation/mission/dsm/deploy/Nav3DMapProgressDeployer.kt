/*
 * Polls the navigation module for map-creation progress until it reports 100 or the task is
 * cancelled, passing each value to the progress callback with 100 as the maximum. execute2 checks
 * the session once, then calls queryProgress about once per second. queryProgress sends one NAV
 * command. It turns the reply's heartbeat, status and error fields into either a progress value or
 * a MissionException, and the exception ends the polling. One failure case first runs a range
 * fetch that can mark the mission config ready.
 */
package com.ralranix.agri.v4.operation.mission.dsm.deploy

import app.resource.ServiceRegistry
import app.resource.StringResources
import app.mission.path.Mission2 as MissionPlan
import f.n.b.c.d.s.deploy.DeployContext
import app.dsm.task.MissionTask
import app.dsm.task.RangeFetchStep
import app.device.model.Uav
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import f.n.j.transport.Session
import app.net.packet.IotCommands.INSTANCE as IotCommands
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.nav.model.NavCreate3DMapProgress

class Nav3DMapProgressDeployer(
    val deployContext: DeployContext,
    val progress: (progress: Int, max: Int) -> Unit
) : MissionTask(progress) {

    /**
     * 查询进度间隔
     */
    private val queryInterval = 1000L
    /**
     * The per-attempt reply timeout reuses the polling interval, so each request waits 1000 ms for
     * a reply.
     */
    private val timeout = queryInterval.toInt()
    private val retry = 5

    /**
     * Blocks the calling thread until progress reaches 100 or the task is cancelled. An exception
     * from queryProgress or Thread.sleep leaves the loop and propagates to the caller.
     */
    override fun execute2() {
        val session = ServiceRegistry.sessionManager.session

        // The connection is only checked here, before polling starts; later iterations reuse the
        // same session without checking it again.
        if (session == null || !session.isConnected) {
            throw MissionException(
                10902,
                StringResProvider.getString(StringResources.operation_session_error)
            )
        }

        val mission = deployContext.mission
        val uav = deployContext.uav

        var pro: Int
        do {
            val startTime = System.currentTimeMillis()
            pro = queryProgress(mission, session, uav)

            if (pro < 100) {
                // Sleeps for the rest of the one-second interval. A query taking 300 ms leads to a
                // 700 ms sleep, and a query taking longer than 1000 ms leads to no sleep.
                val endTime = queryInterval - (System.currentTimeMillis() - startTime)
                if (endTime > 0) {
                    Thread.sleep(endTime)
                }
            }

            // This is reported after the sleep, so a final value of 100 is delivered before the
            // loop exits. If the task is cancelled, the last value is still reported once.
            progress.invoke(pro, 100)

        } while (!isCancelled && pro < 100)
    }

    /**
     * Returns the device's progress value or throws; the catch block turns every escaping
     * exception into a MissionException.
     */
    fun queryProgress(mission: MissionPlan, session: Session, uav: Uav): Int {
        try {
            val request = Commands.nav.getMapCreateProgress()

            val requestFrame = IotCommands.send(
                "NAV", request
            )

            // Addressed to the uav's license, waiting up to timeout ms for a reply, with retry
            // passed as the retry count.
            val response = session.request(CommandRequest(requestFrame))
                .timeout(timeout.toLong())
                .awaitReply(true)
                .retries(retry)
                .target(uav.getLicense())
                .execute()

            if (!response.isSuccess) {
                throw MissionException(
                    90001,
                    StringResProvider.getString(StringResources.operation_build_dsm_map_fail) +
                            "(${response.code})"
                )
            }

            val navProgress = response.data
            // A successful reply with no data still counts as a failure, with its own code.
            if (navProgress == null) {
                throw MissionException(
                    90002,
                    StringResProvider.getString(StringResources.operation_build_dsm_map_fail)
                )
            }

            // heartbeat picks the state. Any value other than 0, 1 or 2 is thrown with the
            // heartbeat value appended.
            when (navProgress.heartbeat) {
                // Status 1 in this state counts as finished and returns 100, which ends the
                // polling loop; any other status throws.
                0 -> {
                    //未创建
                    if (navProgress.status != 1) {
                        throw MissionException(
                            90005,
                            StringResProvider.getString(StringResources.operation_build_dsm_map_first)
                        )
                    } else {
                        return 100
                    }
                }
                // Returned unchanged, so the loop keeps polling until this value reaches 100 or
                // more.
                1 -> {
                    //正在创建
                    return navProgress.progress
                }
                // Each known error code picks its own message and appends the status directly,
                // with no separator, and all of them use code 90005. For example, error 3 with
                // status 7 gives the land_no_dsm text followed by 7.
                2 -> {
                    //构建失败
                    when (navProgress.error) {
                        2 -> {
                            throw MissionException(
                                90005,
                                StringResProvider.getString(StringResources.operation_tile_is_empty) + navProgress.status
                            )
                        }
                        3 -> {
                            throw MissionException(
                                90005,
                                StringResProvider.getString(StringResources.operation_land_no_dsm) + navProgress.status
                            )
                        }
                        4 -> {
                            throw MissionException(
                                90005,
                                StringResProvider.getString(StringResources.operation_tile_invalid) + navProgress.status
                            )
                        }
                        5 -> {
                            throw MissionException(
                                90005,
                                StringResProvider.getString(StringResources.operation_work_more_max) + navProgress.status
                            )
                        }
                        6 -> {
                            // The range fetch runs before the throw. Its own failures are
                            // swallowed, so this error is still raised.
                            tryGetNavRange(mission)
                            throw MissionException(
                                90005,
                                StringResProvider.getString(StringResources.operation_device_to_far) + navProgress.status
                            )
                        }

                        1 -> {
                            //msFail
                            throw MissionException(
                                90005,
                                StringResProvider.getString(StringResources.operation_response_ms_fail) + navProgress.status
                            )
                        }
                        else -> {
                            throw MissionException(
                                90005,
                                StringResProvider.getString(StringResources.operation_build_dsm_map_fail) + navProgress.error
                            )
                        }
                    }
                }
                else -> {
                    throw MissionException(
                        90005,
                        StringResProvider.getString(StringResources.operation_build_dsm_map_error) + navProgress.heartbeat
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

            if (e is CommandTimeoutException) {
                throw MissionException(
                    90003,
                    StringResProvider.getString(StringResources.operation_build_dsm_map_timeout)
                )
            }

            // MissionExceptions thrown inside the try also land in this catch and are rethrown
            // unchanged, which keeps their codes.
            if (e is MissionException) {
                throw e
            }

            // Any other exception keeps no detail beyond the printed stack trace.
            throw MissionException(
                90004,
                StringResProvider.getString(StringResources.operation_build_dsm_map_fail)
            )

        }
    }

    /**
     * Runs a RangeFetchStep on the same deploy context. Its progress is not forwarded to this
     * deployer's callback, because the lambda parameters shadow the progress field.
     */
    fun tryGetNavRange(mission: MissionPlan) {
        try {
            RangeFetchStep(deployContext) { progress: Int, max: Int ->
                if (progress == max) {
                    // The mission config is marked ready only when the step reports progress equal
                    // to max.
                    mission.config.isReady = true
                }
            }.execute2()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
