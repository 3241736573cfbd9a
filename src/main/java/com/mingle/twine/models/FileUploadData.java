/*
 * Records one file queued for upload and persists it with Room, keyed by file name. It keeps the
 * local path, a numeric media type, the screen the file came from, an id, and the S3 pre-signed
 * POST targets for the upload. It has only getters and setters; callers fill every field.
 */
package com.mingle.twine.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.mingle.global.model.response.S3PreSignedPost;

import java.io.Serializable;
import java.util.ArrayList;

@Entity
public class FileUploadData implements Serializable {
  /**
   * Values meant for type; setType accepts any int and checks nothing against them.
   */
  public static final int PHOTO_TYPE = 0;
  public static final int VIDEO_TYPE = 1;
  public static final int VERIFY_PHOTO_TYPE = 3;
  @NonNull
  @PrimaryKey
  private String filename = "";

  private String localPath;

  private int id;

  private int type;

  private String fromScreen;

  @ColumnInfo
  @TypeConverters
  private ArrayList<S3PreSignedPost> s3PreSignedPosts;

  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  public String getLocalPath() {
    return localPath;
  }

  public void setLocalPath(String localPath) {
    this.localPath = localPath;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getFromScreen() {
    return fromScreen;
  }

  public void setFromScreen(String fromScreen) {
    this.fromScreen = fromScreen;
  }

  public ArrayList<S3PreSignedPost> getS3PreSignedPosts() {
    return s3PreSignedPosts;
  }

  public void setS3PreSignedPosts(ArrayList s3PreSignedPosts) {
    this.s3PreSignedPosts = s3PreSignedPosts;
  }
}
