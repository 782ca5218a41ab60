/*
 * Serializes a route camera configuration into an 85-byte packet: two point indices, a 24-byte
 * task id, several camera and route settings, then a 48-byte project name. setDeviceData derives
 * the indices, scaled height and interval, identifiers and split type from a SurveyDevice, the
 * other settings come from their setters, and getBuffer writes everything in a fixed order.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.camera.model;

import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;
import app.survey.util.FileUtilsKt;

public final class SetRouteCameraConfigData implements BufferSerializable {
    private int cameraType;
    private int closeCameraPointIndex;
    private int openCameraPointIndex;
    private int photoNumber;
    private int ppkFlag;
    private byte[] projectName = new byte[48];
    private int splitType;
    private byte[] taskID = new byte[24];
    private int todo;
    private int transmissionType;
    private int wayStep;
    private int workMode;

    @Override
    public byte[] getBuffer() {
        // 1 + 1 + 24 + 1 + 1 + 2 + 2 + 1 + 1 + 1 + 2 + 48 = 85 bytes, valid only while taskID and
        // projectName keep their default lengths.
        ByteStream bc = new ByteStream(85);
        bc.writeUnsignedByte(this.openCameraPointIndex);
        bc.writeUnsignedByte(this.closeCameraPointIndex);
        int index = 0;
        // Writes every byte of taskID in order; the guard skips an empty array, which the loop
        // would otherwise index at 0 before checking.
        int lastTaskIndex = this.taskID.length - 1;
        if (lastTaskIndex >= 0) {
            while (true) {
                int next = index + 1;
                bc.writeUnsignedByte(this.taskID[index]);
                if (next > lastTaskIndex) {
                    break;
                }
                index = next;
            }
        }
        bc.writeUnsignedByte(this.cameraType);
        bc.writeUnsignedByte(this.workMode);
        bc.writeShortBE(this.wayStep);
        bc.writeShortBE(this.photoNumber);
        bc.writeUnsignedByte(this.ppkFlag);
        bc.writeUnsignedByte(this.transmissionType);
        bc.writeUnsignedByte(this.splitType);
        bc.writeShortBE(this.todo);
        // projectName goes last, written whole the same way as taskID.
        int lastNameIndex = this.projectName.length - 1;
        if (lastNameIndex >= 0) {
            int nameIndex = 0;
            while (true) {
                int nextName = nameIndex + 1;
                bc.writeUnsignedByte(this.projectName[nameIndex]);
                if (nextName > lastNameIndex) {
                    break;
                }
                nameIndex = nextName;
            }
        }
        return bc.getData();
    }

    public final int getCameraType() {
        return this.cameraType;
    }

    public final int getCloseCameraPointIndex() {
        return this.closeCameraPointIndex;
    }

    public final int getOpenCameraPointIndex() {
        return this.openCameraPointIndex;
    }

    public final int getPhotoNumber() {
        return this.photoNumber;
    }

    public final int getPpkFlag() {
        return this.ppkFlag;
    }

    public final byte[] getProjectName() {
        return this.projectName;
    }

    public final int getSplitType() {
        return this.splitType;
    }

    public final byte[] getTaskID() {
        return this.taskID;
    }

    public final int getTodo() {
        return this.todo;
    }

    public final int getTransmissionType() {
        return this.transmissionType;
    }

    public final int getWayStep() {
        return this.wayStep;
    }

    public final int getWorkMode() {
        return this.workMode;
    }

    public final void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public final void setCloseCameraPointIndex(int closeCameraPointIndex) {
        this.closeCameraPointIndex = closeCameraPointIndex;
    }

    /**
     * Leaves cameraType, workMode, photoNumber, ppkFlag and transmissionType at their earlier
     * values, zero on a new object, so those need their own setters.
     */
    public final void setDeviceData(SurveyDevice device) {
        int allPointSize = device.getMissionInfo().getWayPoints().size();
        this.openCameraPointIndex = 0;
        // Last waypoint index, so 12 waypoints give 11 and an empty list gives 0; it is sent as
        // one byte.
        this.closeCameraPointIndex = allPointSize >= 1 ? allPointSize - 1 : 0;
        // Height scaled by ten and truncated, so 80.5 becomes 805.
        this.todo = (int) (device.getWorkConfig().getHeight() * 10);
        // Photo interval scaled by 100 and truncated, so 2.5 becomes 250.
        this.wayStep = (int) (device.getWorkConfig().getPhotoInterval() * 100);
        // Copies into whichever arrays the fields hold now, including ones passed to the setters;
        // the uuid lands in projectName.
        FileUtilsKt.copyStringToBytes(this.taskID, device.getMissionInfo().getMissionId());
        FileUtilsKt.copyStringToBytes(this.projectName, device.getMissionInfo().getUuid());
        this.splitType = device.getMode();
    }

    public final void setOpenCameraPointIndex(int openCameraPointIndex) {
        this.openCameraPointIndex = openCameraPointIndex;
    }

    public final void setPhotoNumber(int photoNumber) {
        this.photoNumber = photoNumber;
    }

    public final void setPpkFlag(int ppkFlag) {
        this.ppkFlag = ppkFlag;
    }

    /**
     * Stored by reference; a length other than 48 changes the size of what getBuffer writes.
     */
    public final void setProjectName(byte[] projectName) {
        this.projectName = projectName;
    }

    public final void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    public final void setTaskID(byte[] taskID) {
        this.taskID = taskID;
    }

    public final void setTodo(int todo) {
        this.todo = todo;
    }

    public final void setTransmissionType(int transmissionType) {
        this.transmissionType = transmissionType;
    }

    public final void setWayStep(int wayStep) {
        this.wayStep = wayStep;
    }

    public final void setWorkMode(int workMode) {
        this.workMode = workMode;
    }
}
