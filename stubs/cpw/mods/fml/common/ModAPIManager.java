// Stand-in for FML's ModAPIManager: only the API container and its dependency list.
package cpw.mods.fml.common;

import cpw.mods.fml.common.versioning.ArtifactVersion;

import java.util.List;

public class ModAPIManager {
	public static class APIContainer {
		private final List<ArtifactVersion> referredMods;

		public APIContainer(List<ArtifactVersion> referredMods) {
			this.referredMods = referredMods;
		}

		public List<ArtifactVersion> getDependencies() {
			return referredMods;
		}
	}
}
