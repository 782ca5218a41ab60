/*
 * Tracks a map-service task's status for one module. setMsTaskStatus copies an MsTaskStates
 * snapshot into this object and stores each data type's process value in a seven-slot array. The
 * two progress methods compute a weighted total from that array, and reset clears everything.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus
import com.ralranix.agri.v4.survey.air.session.protocol.ms.model.MsTaskStates

class MapServiceTaskStates : ModuleStatus() {
    var taskUuid = ""
    var msg: String = ""
    var code: String = ""
    var data = ArrayList<MsDataProcess>()

    /**
     * Slot dataType - 1 holds that type's latest process value, so types 1..7 fill slots 0..6.
     */
    private val dataTypeProcess = IntArray(7)

    /**
     * Returns 0.0 while isDirty() is true. Otherwise slots 0 and 1 each weigh 40% and slots 2..6
     * each weigh 2.5%, so every slot at 100 gives 80 + 12.5 = 92.5.
     */
    fun getProgress(): Double{
        if (isDirty()) return 0.0
        var tempPorgress =0.0
        dataTypeProcess.forEachIndexed { index, progress ->
            tempPorgress += if (index<2){
                progress*40.00/100
            }else{
                progress*2.5/100
            }
        }
        return tempPorgress
    }

    //当前模块进度问题
    fun getProgressNoUpToCloud(): Double {
        // Uses the same loop without the isDirty check, but slots 2..6 weigh 5% each, so every
        // slot at 100 gives 80 + 25 = 105.
        var tempPorgress =0.0
        dataTypeProcess.forEachIndexed { index, progress ->
            tempPorgress += if (index<2){
                progress*40.0/100
            }else{
                progress*5.0/100
            }
        }
        return tempPorgress
    }

    fun reset() {
        taskUuid = ""
        msg = ""
        code = ""
        data = ArrayList()
        dataTypeProcess.fill(0)
    }

    fun setMsTaskStatus(datas: MsTaskStates) {
        updateTime()
        taskUuid = datas.taskUuid
        msg = datas.msg
        code = datas.code
        // Only the list is cleared, not dataTypeProcess, so a type missing from the new snapshot
        // keeps its earlier slot value.
        data.clear()
        datas.data.forEach {
            data.add(MsDataProcess().apply {
                this.dataType = it.dataType
                this.process = it.process
            })
            // A dataType above 7 is still added to data but never reaches the progress array.
            if(it.dataType<=7){
                dataTypeProcess[it.dataType - 1] = it.process
            }
        }
    }

    override fun toString(): String {
        val builder = StringBuilder()
        for (d in data) {
            builder.append(d.toString())
        }
        return "MS状态:(taskUuid='$taskUuid', msg='$msg', code='$code', data=$builder,updateAd = $updateAt)"
    }
}
