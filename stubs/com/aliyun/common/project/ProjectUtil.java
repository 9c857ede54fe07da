/* Stand-in for the Aliyun/Qupai SDK's project helpers (com.aliyun.common.project): a workspace folder per project under
 * the app's files dir, the project kept there as project.json, written and read through JSONSupport. */
package com.aliyun.common.project;

import android.content.Context;

import com.aliyun.jasonparse.JSONSupport;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ProjectUtil {

    public static File newWorkspace(Context context) {
        File workspace = new File(context.getFilesDir(), "qupai_project_" + System.currentTimeMillis());
        workspace.mkdirs();
        return workspace;
    }

    public static Project newProject(File workspace) {
        return new Project(new File(workspace, "project.json"));
    }

    public static void writeProject(Project project, File file, JSONSupport jsonSupport) {
        try {
            Files.write(file.toPath(), jsonSupport.writeValue(project).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("writeProject failed: " + file, e);
        }
    }

    /**
     * Returns null when the file can't be read.
     */
    public static Project readProject(File file, JSONSupport jsonSupport) {
        try {
            Project project = jsonSupport.readValue(
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Project.class);
            if (project != null) {
                project.setProjectFile(file);
            }
            return project;
        } catch (IOException e) {
            return null;
        }
    }
}
