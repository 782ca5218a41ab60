/*
 * Runs a full deployment as a fixed, ordered chain of ten MissionTask steps, all on the calling
 * thread. Each step's step value acts as its weight, and the progress of every step is folded into
 * one report out of 100. Cancelling stops the chain before the next step starts and is passed on
 * to every step.
 */
package com.ralranix.agri.v4.operation.mission.dsm.deploy

import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import app.resource.StringResources
import app.operation.geometry.StringResProvider
import f.n.b.c.d.s.deploy.DeployContext
import app.dsm.task.AreaCheckTask
import app.dsm.task.BuildMapStatusStep
import app.dsm.task.BuildRouteStatusStep
import app.dsm.task.DsmBuildTask
import app.dsm.task.MissionTask
import app.dsm.task.MsStateTask
import app.dsm.task.RangeFetchStep
import app.dsm.task.RouteDownloadTask

/**
 * 任务下发器
 */
class NavMissionDeployer(
    val deployContext: DeployContext,
    val progress: (Int, Int) -> Unit
) : MissionTask(progress) {
    private var scale = 0
    private var currentIndex = 0
    private val deployers = mutableListOf<MissionTask>()

    override fun execute2() {
        // The fields are reset so that a second run rebuilds the list instead of appending another
        // ten steps.
        scale = 0
        currentIndex = 0
        deployers.clear()
        // Steps already finished count step × scale each, and the current step adds p × step ×
        // scale / max. For example, with scale 6, two finished steps of weight 1 and the current
        // step of weight 6 at 2 of 4, the total is 6 + 6 + 18 = 30.
        val pro: (progress: Int, max: Int) -> Unit = { p: Int, max: Int ->
            var totalP = 0
            deployers.forEachIndexed { index, missionTask ->
                if (currentIndex > index) {
                    //当前任务之前的进度为分值*权重
                    totalP += missionTask.step * scale
                }
            }
                totalP += p * (deployers[currentIndex].step * scale) / max
            progress.invoke(totalP, 100)
        }
        deployers.add(AreaCheckTask(deployContext, pro))
        deployers.add(MsStateTask(deployContext, pro))
        deployers.add( NavFieldTransferDeployer(deployContext, pro))
        deployers.add( BuildMapStatusStep(deployContext, pro))
        // setStep(6) makes this step weigh six times a step of weight 1 in the combined progress.
        deployers.add(Nav3DMapProgressDeployer(deployContext, pro).setStep(6))
        deployers.add( RangeFetchStep(deployContext, pro))
        deployers.add( NavMissionTransferDeployer(deployContext, pro))
        deployers.add( BuildRouteStatusStep(deployContext, pro))
        deployers.add( DsmBuildTask(deployContext, pro))
        deployers.add( RouteDownloadTask(deployContext, pro))
        // Integer division truncates: if the weights summed to 15, scale would be 6, and the last
        // report would reach 90 rather than 100.
        scale = 100 / deployers.sumOf { it.step }
        if (isCancelled) {
            throw MissionException(
                -1,
                StringResProvider.getString(StringResources.operation_cancel_action)
            )
        }
        deployers.forEachIndexed { index, missionTask ->
            if (isCancelled) {
                throw MissionException(
                    -1,
                    StringResProvider.getString(StringResources.operation_cancel_action)
                )
            }
            // currentIndex is set before each step runs, because pro uses it to decide which step
            // a progress report belongs to.
            currentIndex = index
            missionTask.execute2()
        }
    }

    override fun cancel() {
        super.cancel()
        for (mTask in deployers) {
            mTask.cancel()
        }
    }
}
