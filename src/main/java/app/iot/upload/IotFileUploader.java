/*
 * Uploads a local file to IoT cloud storage for a device and returns the URL from which it can be
 * read. It first hashes the file with MD5 and asks the cloud API, using the current session and
 * device ID, for a write and read URL pair, describing the file by suffix "bin" and its lowercase
 * hex digest. It then sends the file bytes as application/octet-stream to the write URL. Each
 * stage fails with its own exception type: path-request problems raise IotFilePathAchieveException
 * and a failed transfer raises IotFileUploadException. Both Retrofit calls use execute(), so the
 * method blocks the calling thread until both requests finish.
 */
package app.iot.upload;

import com.ralranix.agri.v4.operation.mission.iot.IotFilePathAchieveException;
import com.ralranix.agri.v4.operation.mission.iot.IotFileUploadException;
import com.ralranix.http.exception.HttpException;
import com.ralranix.session.protocol.iot.model.IotFileInfo;
import com.ralranix.session.protocol.iot.model.IotFileUrl;

import app.resource.StringResources;
import app.operation.geometry.StringResProvider;
import app.operation.geometry.FileHasher;
import app.net.packet.IotSessionManager;
import iot.command.http.IotCloudApi;
import iot.command.http.IotCloudApiFactory;
import app.net.api3.ResponseUnwrapper;
import app.util5.HexUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * @category IoT文件上传器
 */
public final class IotFileUploader {

    /**
     * Shared instance; the class keeps no fields, so every call is independent.
     */
    public static final IotFileUploader instance = new IotFileUploader();

    /**
     * 上传IoT文件
     *
     * @param file     文件
     * @param deviceId IoT设备ID
     * @return IoT文件下载路径
     */
    public String uploadFile(File file,
                             String deviceId) throws IotFilePathAchieveException,
            IotFileUploadException,
            HttpException,
            IOException {
        IotCloudApi version = IotCloudApiFactory.INSTANCE.create();

        byte[] fileMd5 = FileHasher.INSTANCE.computeMd5(file);
        // The digest is sent as a lowercase hex string with no separator.
        String fileMd5StrLow = HexUtils.bytesToHex(fileMd5, "").toLowerCase(Locale.getDefault());

        IotFileInfo param = new IotFileInfo();
        param.setSuffix("bin");
        param.setMd5(fileMd5StrLow);

        //请求上传路径
        Response<IotFileUrl> uploadPathResp = version.requestUploadUrl(
                IotSessionManager.INSTANCE.getSession(),
                deviceId,
                param).execute();

        // A non-success HTTP status is reported with that status code and the upload-path failure
        // message.
        if (!uploadPathResp.isSuccessful()) {
            throw new IotFilePathAchieveException(uploadPathResp.code(), StringResProvider.INSTANCE.getString(StringResources.operation_get_file_upload_path_fail));
        } else {
            IotFileUrl pathResp = ResponseUnwrapper.INSTANCE.unwrap(uploadPathResp);

            String writeUrl = pathResp.getWriteUrl();
            if (writeUrl == null) {
                // A successful response without a write URL fails with fixed code 300, so callers
                // can tell it apart from an HTTP status.
                throw new IotFilePathAchieveException(300, StringResProvider.INSTANCE.getString(StringResources.operation_get_file_upload_path_fail));
            }

            String readUrl = pathResp.getReadUrl();
            if (readUrl == null) {
                // A missing read URL fails with code 301. It is checked before uploading, since
                // the read URL is the method's only return value.
                throw new IotFilePathAchieveException(301, StringResProvider.INSTANCE.getString(StringResources.operation_get_file_upload_path_fail));
            }

            Response<?> response = version
                    .uploadFile(
                            writeUrl,
                            RequestBody.Companion.create(file, MediaType.Companion.parse("application/octet-stream")))
                    .execute();

            // Only a successful upload returns the read URL; any other status raises
            // IotFileUploadException carrying that status code.
            if (!response.isSuccessful()) {
                throw new IotFileUploadException(response.code(), StringResProvider.INSTANCE.getString(StringResources.operation_file_upload_fail));
            } else {
                return readUrl;
            }
        }
    }
}
