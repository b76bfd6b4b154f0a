/*
 * Renders zombies with CustomZombieModel in place of the standard zombie model. The models and
 * armour sets come from the vanilla zombie layers unless other layers are passed in. Every
 * rendered zombie, adult or baby, gets the same fixed texture from the default namespace. The
 * texture path is decoded once in the static block before TEXTURE is built.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AbstractZombieRenderer;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.zombie.Zombie;

public class ZombieVariantRenderer extends AbstractZombieRenderer<Zombie, ZombieRenderState, CustomZombieModel<ZombieRenderState>> {
	private static String[] lookupStrings = new String[1];
	private static final Identifier TEXTURE;

	static {
		// lookupStrings is declared above this block, so the array exists before initStrings fills
		// it. TEXTURE needs the filled value.
		initStrings();
		TEXTURE = Identifier.withDefaultNamespace( lookupStrings[ 0 ] );
	}

	public ZombieVariantRenderer( EntityRendererProvider.Context context ) {
		// Delegates to the full constructor with the vanilla zombie layers. The adult and baby
		// armour sets fill the inner and outer armour slots.
		this( context, ModelLayers.ZOMBIE, ModelLayers.ZOMBIE_BABY, ModelLayers.ZOMBIE_ARMOR, ModelLayers.ZOMBIE_BABY_ARMOR );
	}

	public ZombieVariantRenderer(
			EntityRendererProvider.Context context,
			ModelLayerLocation modelLayer,
			ModelLayerLocation babyModelLayer,
			ArmorModelSet<ModelLayerLocation> innerArmorModelSet,
			ArmorModelSet<ModelLayerLocation> outerArmorModelSet
	) {
		// Bakes four CustomZombieModel instances from the context's model set: the adult body, the
		// baby body and one for each armour set.
		super(
				context,
				new CustomZombieModel<>( context.bakeLayer( modelLayer ) ),
				new CustomZombieModel<>( context.bakeLayer( babyModelLayer ) ),
				ArmorModelSet.bake( innerArmorModelSet, context.getModelSet(), CustomZombieModel::new ),
				ArmorModelSet.bake( outerArmorModelSet, context.getModelSet(), CustomZombieModel::new )
		);
	}

	@Override
	public ZombieRenderState createRenderState() {
		return new ZombieRenderState();
	}

	@Override
	public Identifier getTextureLocation( ZombieRenderState state ) {
		// The render state is ignored, so baby and adult zombies share this one texture.
		return TEXTURE;
	}

	// Restores an encoded string constant.
	private static String decodeString(char[] cArray, long lArray, int nArray) {
		int total = cArray.length;
		int m = 0x7624e082 ^ nArray;
		int i;
		for( i = 0; i < total; ++ i ) {
			int mixed = m ^ (int)( lArray ) ^ ~i;
			m = i + ( -( mixed ^ ( nArray - i * total ) ) * nArray & ~i );
			cArray[ i ] = (char)( cArray[ i ] ^ m );
			int shift = i & 0xff;
			nArray = Integer.rotateLeft( nArray, shift );
			lArray ^= shift;
		}

		return new String( cArray );
	}

	private static void initStrings() {
		lookupStrings[ 0 ] = decodeString( "".toCharArray(), 0xeceeL, 0x17faff2c );
	}
}
