/*
 * Plain data holder for one avatar template: six String fields, each with a getter and setter.
 * Nothing is checked on set, so any field stays null until it is assigned.
 */
package com.LanreRix.PhotoMaker;

public class AvatarTemplate {

	private String name;

	/**
	 * MainMenuHelper.showTemplateDialog passes this, name, folder and fileName to the grid
	 * adapter. Category and description are not read there.
	 */
	private String previewUrl;

	private String category;

	private String description;

	private String fileName;

	private String folder;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

}
