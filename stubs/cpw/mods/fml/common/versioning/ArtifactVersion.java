// Stand-in for FML's ArtifactVersion.
package cpw.mods.fml.common.versioning;

public interface ArtifactVersion {
	String getLabel();
}
