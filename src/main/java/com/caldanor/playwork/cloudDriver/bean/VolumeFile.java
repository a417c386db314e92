package com.caldanor.playwork.cloudDriver.bean;

/**
 * A volume file as the empty downloadFile hook takes it.
 */
public class VolumeFile {
}
