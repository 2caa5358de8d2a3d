package unnamed;

import java.awt.event.ActionEvent;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

class ExportSceneAction extends ElementAction {

	final RtfExportMenuItems owner;

	public ExportSceneAction(
		RtfExportMenuItems owner, ElementHandler handler) {
		super(handler);
		this.owner = owner;
	}

	@Override
    public void actionPerformed(ActionEvent event) {
		if (getElement() == null)
			throw new IllegalArgumentException(SectionType.scene.
				getCapitalizedDisplayName() + " is null. Call setScene()" +
				" first");

		// use the first scene, if a chapter is the Element.
		Element scene = getElement();
		// A chapter element is exported through its first scene only.
		if (ElementTypes.isChapter(scene))
			scene = XmlUtils.getFirstChild(scene, SectionType.scene.getTagName());

		// Checked only when assertions are enabled; otherwise a non-scene element goes on to
		// Scene2.
		assert ElementTypes.isScene(scene);

		// output file is always "exported_scene" with the exporter's extension.
		String fileName = "exported_scene." + exporter.getExtension();
		owner.exportItemToFile(fileName, new Scene2(scene), exporter);
	}
}
