package com.ralranix.agri.v4.survey.air.ui.work.action

import android.content.Context
import app.net.packet.IotSessionManager
import app.resources.drawable.SurveyStrings
import app.survey.util.computeFileMd5
import app.survey.util.writeHash
import app.util2.StringResUtils
import com.ralranix.agri.api.ApiFactory
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.http.iot.bean.IotFileInfo
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.session.protocol.tps.model.TpsMissionControlParam
import com.ralranix.session.protocol.tps.model.TpsMissionDownloadParam
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

class MissionReadyProcess(val context: Context, val device: SurveyDevice) {

    companion object

    private var progress = 0

    private var attempt = 0

    private var running = false

    /**
     * Writes the mission to a file, uploads it through the IoT API, reads it back for comparison,
     * then has the device download the file and loads the mission.
     */
    suspend fun uploadRouteData(progress: (suspend (current: Int, total: Int) -> Unit)? = null) {
        try {
            val mission = device.missionInfo.mission
            val routeFile = writeMissionFile(mission)
            advanceProcess(progress)
            val md5 = computeFileMd5(routeFile)
            // debug message; it is not written anywhere
            "uploadRoute: device.deviceId = ${device.deviceId}"
            val fileUrl = ApiFactory.createIotApi().requestUploadUrl(
                IotSessionManager.getSession(),
                "A${device.deviceId}",
                IotFileInfo().apply {
                    suffix = "txt"
                    this.md5 = md5
                }
            )
            val writeUrl = fileUrl.writeUrl ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_line_config_empty))
            // The read URL serves twice: first to download the uploaded file again here, then as
            // the URI the device fetches the mission from.
            val readUrl = fileUrl.readUrl ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_read_line_url_empty))
            advanceProcess(progress)

            val file = routeFile.asRequestBody("application/octet-stream".toMediaType())
            ApiFactory.createIotApi().uploadFile(writeUrl, file).let {
                // debug message; it is not written anywhere
                "uploadRoute: uploadResult = $it"
            }
            advanceProcess(progress)

            // A null body aborts the upload with the verify-failure message.
            val body = ApiFactory.createIotApi().downloadFile(readUrl)
                ?: throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_point_verify_fail))
            // debug message; it is not written anywhere
            "download: contentEquals = ${mission.buffer.contentEquals(body.bytes())}"
            advanceProcess(progress)

            val param = TpsMissionDownloadParam().apply {
                fileName = routeFile.name
                // The device receives the MD5 taken from the local file before upload, so it can
                // check the file it downloads.
                writeHash(fileHash, md5)
                uri = readUrl
            }
            val result = startFileTransfer(param)
            advanceProcess(progress)

            val taskParam = TpsMissionControlParam().apply {
                fid = result.fid
            }
            // This blocks until the device's transfer, identified by the fid returned above, has
            // finished, so loading never starts on a partial file.
            checkTransferProgress(taskParam, progress)
            advanceProcess(progress)
            loadMission(routeFile)
            advanceProcess(progress)
        } catch (e: MissionException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw MissionException(StringResUtils.getString(SurveyStrings.air_survey_upload_point_file_config_ex))
        }
    }
}
