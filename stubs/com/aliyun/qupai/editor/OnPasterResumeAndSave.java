/* Stand-in for the Aliyun/Qupai editor SDK's paster listener (com.aliyun.qupai.editor): only passed on, never called. */
package com.aliyun.qupai.editor;

public interface OnPasterResumeAndSave {
}
