package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class TailedCreatureModel extends EntityModel<GuardianAttackRenderState> {
    private static final String tail0Name = "tail0";
    private static final String tail1Name = "tail1";
    private static final String tail2Name = "tail2";
    private static final String eyeName = "eye";
    public static final MeshTransformer scale;
    private static final float pivotHeight = 16.0F;
    private static final float pivotDepth = 19.0F;
    private static final float baseOffset = 9.4F;
    private static final float[] xOffsets;
    private static final float[] yOffsets;
    private static final float[] zOffsets;
    private static final float[] restXRot;
    private static final float[] restYRot;
    private static final float[] restZRot;
    private static final float angleA;
    private static final float angleB;
    private static final float[] tiltXRot;
    private static final float[] tiltYRot;
    private static final float[] flatZRot;
    private static final float[] curledZRot;
    private static final float[] baseX;
    private static final float[] cosXScale;
    private static final float[] yScale;
    private static final float[] zScale;
    private static String[] lookupNames = new String[(int) ((long) -1402554467 ^ -1402554469)];
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart[] segments;
    private final ModelPart[] tailParts;

    static {
        initStrings();
        scale = MeshTransformer.scaling(Float.intBitsToFloat(0xc7a98b00 & ~-2017464986 | 0x87bfed66 & ~-945190144));
        restXRot = new float[(625471581 | 0x2547f051) & (~625471569 | ~625471581)];
        restXRot[(int) ((long) -1787528751 ^ -1787528751)] = Float.intBitsToFloat(0x59aa5c26 & ~1716149286 | 0x664a5c26 & ~1504336934);
        restXRot[(int) ((long) 1668041369 ^ 1668041368)] = Float.intBitsToFloat((0x66fe7e49 | 0x587e7e49) - (0x66fe7e49 & 0x587e7e49));
        restXRot[(int) ((long) 99937171 ^ 99937169)] = Float.intBitsToFloat(0xcdbeaa3 & ~215739043 | 0xcdbeaa3 & ~215739043);
        restXRot[(int) ((long) -1077682160 ^ -1077682157)] = Float.intBitsToFloat((0x2e07ce63 | 0x2e07ce63) & (~772263523 | ~772263523));
        restXRot[-448225081 & ~-448225085 | 0xe548a0c3 & ~-448225081] = Float.intBitsToFloat((0x4b011ae1 | 0x74011ae1) & (~1946229473 | ~1258363617));
        restXRot[-1377478954 & ~-1377478957 | 0xade556d3 & ~-1377478954] = Float.intBitsToFloat((0xcf480ca6 | 0xf0480ca6) - (0xcf480ca6 & 0xf0480ca6));
        restXRot[-1194779347 & ~-1194779349 | 0xb8c91d2b & ~-1194779347] = Float.intBitsToFloat(0x9c9e7cb9 & ~-1549894471 | 0xa39e7cb9 & ~-1667334983);
        restXRot[(int) ((long) 1682764872 ^ 1682764879)] = Float.intBitsToFloat(0x6de3f15 & ~970866453 | 0x39de3f15 & ~115228437);
        restXRot[(int) ((long) -1141516951 ^ -1141516959)] = Float.intBitsToFloat((0x4becef85 | 0x744cef85) & (~1951199109 | ~1273819013));
        restXRot[(30732439 | 0x1d4f09e) - (30732439 & 0x1d4f09e)] = Float.intBitsToFloat(0x965ac04 & ~908438532 | 0x3625ac04 & ~157658116);
        restXRot[(-402184621 | 0xe8072659) & (~-402184615 | ~-402184621)] = Float.intBitsToFloat((0xe20381b6 | 0xe20381b6) - (0xe20381b6 & 0xe20381b6));
        restXRot[(-1065255962 | 0xc0817bed) - (-1065255962 & 0xc0817bed)] = Float.intBitsToFloat(0x974d6ac5 & ~-1756534075 | 0x974d6ac5 & ~-1756534075);
        restYRot = new float[(int) ((long) -1093227527 ^ -1093227531)];
        restYRot[(-2043882100 | 0x862cd58c) & (~-2043882100 | ~-2043882100)] = Float.intBitsToFloat((0x7e7072e9 | 0x7e7072e9) & (~2121298665 | ~2121298665));
        restYRot[(int) ((long) 1607470266 ^ 1607470267)] = Float.intBitsToFloat((0xe10dc60c | 0xe10dc60c) - (0xe10dc60c & 0xe10dc60c));
        restYRot[(int) ((long) -30408115 ^ -30408113)] = Float.intBitsToFloat((0x68150678 | 0x68150678) - (0x68150678 & 0x68150678));
        restYRot[-176801946 & ~-176801947 | 0xf5763765 & ~-176801946] = Float.intBitsToFloat((0x76173ce8 | 0x76173ce8) - (0x76173ce8 & 0x76173ce8));
        restYRot[181541966 & ~181541962 | 0xad21c4a & ~181541966] = Float.intBitsToFloat((0x660ebdbf | 0x588ebdbf) - (0x660ebdbf & 0x588ebdbf));
        restYRot[-1166577480 & ~-1166577475 | 0xba7770bd & ~-1166577480] = Float.intBitsToFloat((0xe455e861 | 0xdbb5e861) & (~-608835487 | ~-464131999));
        restYRot[(int) ((long) 820343509 ^ 820343507)] = Float.intBitsToFloat((0x3bae03e7 | 0x40e03e7) & (~68027367 | ~1001260007));
        restYRot[(int) ((long) 1223587478 ^ 1223587473)] = Float.intBitsToFloat((0xeec01a13 | 0xd1801a13) - (0xeec01a13 & 0xd1801a13));
        restYRot[-920470759 & ~-920470767 | 0xc922bb11 & ~-920470759] = Float.intBitsToFloat(0xc92efcd & ~210956237 | 0xc92efcd & ~210956237);
        restYRot[(int) ((long) -484552008 ^ -484552015)] = Float.intBitsToFloat((0xf8f98ea | 0xf8f98ea) & (~261069034 | ~261069034));
        restYRot[(int) ((long) -338048931 ^ -338048937)] = Float.intBitsToFloat((0x592b7f90 | 0x592b7f90) - (0x592b7f90 & 0x592b7f90));
        restYRot[(int) ((long) -1955457634 ^ -1955457643)] = Float.intBitsToFloat((0x8ec72447 | 0x8ec72447) - (0x8ec72447 & 0x8ec72447));
        restZRot = new float[(1896666354 | 0x710cd4fe) & (~1896666366 | ~1896666354)];
        restZRot[(-490350635 | 0xe2c5d7d5) & (~-490350635 | ~-490350635)] = Float.intBitsToFloat((0x8790f1b8 | 0x8790f1b8) - (0x8790f1b8 & 0x8790f1b8));
        restZRot[(int) ((long) -1098402305 ^ -1098402306)] = Float.intBitsToFloat((0x458ceff7 | 0x458ceff7) - (0x458ceff7 & 0x458ceff7));
        restZRot[(-1675815724 | 0x9c1d14d6) - (-1675815724 & 0x9c1d14d6)] = Float.intBitsToFloat((0x962a0981 | 0xa8aa0981) - (0x962a0981 & 0xa8aa0981));
        restZRot[-1703332112 & ~-1703332109 | 0x9a7936f3 & ~-1703332112] = Float.intBitsToFloat(0x44a5858 & ~1001019480 | 0x3baa5858 & ~71981144);
        restZRot[1106784850 & ~1106784854 | 0x41f83256 & ~1106784850] = Float.intBitsToFloat(0x4bd60b7 & ~79519927 | 0x4bd60b7 & ~79519927);
        restZRot[(int) ((long) -354161349 ^ -354161346)] = Float.intBitsToFloat(0xe99cb279 & ~-375606663 | 0xe99cb279 & ~-375606663);
        restZRot[89013993 & ~89013999 | 0x54e3eef & ~89013993] = Float.intBitsToFloat(0x9180ad71 & ~-1853837967 | 0x9180ad71 & ~-1853837967);
        restZRot[(1921358388 | 0x72859a33) - (1921358388 & 0x72859a33)] = Float.intBitsToFloat((0x6acc2948 | 0x6acc2948) & (~1791764808 | ~1791764808));
        restZRot[(-743183487 | 0xd3b3eb89) - (-743183487 & 0xd3b3eb89)] = Float.intBitsToFloat(0xb143a70a & ~-1320966390 | 0xb143a70a & ~-1320966390);
        restZRot[1446298825 & ~1446298816 | 0x5634c4c0 & ~1446298825] = Float.intBitsToFloat((0xc62fb41e | 0xc62fb41e) & (~-969952226 | ~-969952226));
        restZRot[(int) ((long) -1491280424 ^ -1491280430)] = Float.intBitsToFloat((0x7327df97 | 0x4c67df97) & (~1281875863 | ~1931992983));
        restZRot[(int) ((long) 1751743396 ^ 1751743407)] = Float.intBitsToFloat((0x56ab4ea3 | 0x690b4ea3) & (~1762348707 | ~1454067363));
        for (int i = (int) ((long) -365885578 ^ -365885578); i < (int) ((long) -638714089 ^ -638714085); i++) {
            restXRot[i] = Float.intBitsToFloat(0x336adc1e & ~1931727813 | 0x7323d3c5 & ~862641182) * restXRot[i];
            restYRot[i] = Float.intBitsToFloat((0xb0ee33c1 | 0xf0a73c1a) & (~-257475558 | ~-1326566463)) * restYRot[i];
            restZRot[i] = Float.intBitsToFloat((0x7a65d6a9 | 0x3a2cd972) & (~976017778 | ~2053494441)) * restZRot[i];
        }
        xOffsets = new float[(int) ((long) -512599064 ^ -512599068)];
        xOffsets[(int) ((long) -175025055 ^ -175025055)] = Float.intBitsToFloat((0xe41d64ad | 0xe41d64ad) - (0xe41d64ad & 0xe41d64ad));
        xOffsets[(int) ((long) -1950172793 ^ -1950172794)] = Float.intBitsToFloat((0x58b57495 | 0x58b57495) - (0x58b57495 & 0x58b57495));
        xOffsets[(int) ((long) 704491325 ^ 704491327)] = Float.intBitsToFloat((0x31c4fd36 | 0x70c4fd36) & (~1891958070 | ~834993462));
        xOffsets[(int) ((long) 961076074 ^ 961076073)] = Float.intBitsToFloat(0x709e486e & ~-1315026834 | 0xb19e486e & ~1889421422);
        xOffsets[(595195126 | 0x2379f4f2) & (~595195122 | ~595195126)] = Float.intBitsToFloat((0x926543f5 | 0x536543f5) - (0x926543f5 & 0x536543f5));
        xOffsets[(int) ((long) 684136333 ^ 684136328)] = Float.intBitsToFloat((0x8972f5ed | 0xc872f5ed) - (0x8972f5ed & 0xc872f5ed));
        xOffsets[-640196670 & ~-640196668 | 0xd9d75fc4 & ~-640196670] = Float.intBitsToFloat((0x8dce6955 | 0xccce6955) - (0x8dce6955 & 0xccce6955));
        xOffsets[(int) ((long) 965011674 ^ 965011677)] = Float.intBitsToFloat((0x43f09e16 | 0x82f09e16) - (0x43f09e16 & 0x82f09e16));
        xOffsets[(int) ((long) -1376191422 ^ -1376191414)] = Float.intBitsToFloat(0xeddee591 & ~-304159343 | 0xeddee591 & ~-304159343);
        xOffsets[(1186202926 | 0x46b40527) & (~1186202919 | ~1186202926)] = Float.intBitsToFloat((0xd05ebaf9 | 0xd05ebaf9) - (0xd05ebaf9 & 0xd05ebaf9));
        xOffsets[(1588043679 | 0x5ea79f95) & (~1588043669 | ~1588043679)] = Float.intBitsToFloat((0xa23d731 | 0x4b23d731) - (0xa23d731 & 0x4b23d731));
        xOffsets[(int) ((long) 1774188557 ^ 1774188550)] = Float.intBitsToFloat((0xcd1e2477 | 0xc1e2477) - (0xcd1e2477 & 0xc1e2477));
        yOffsets = new float[(-1979940216 | 0x89fc8284) & (~-1979940220 | ~-1979940216)];
        yOffsets[(int) ((long) 2037616673 ^ 2037616673)] = Float.intBitsToFloat(0x54884b9b & ~-1786229861 | 0x95884b9b & ~1418218395);
        yOffsets[(int) ((long) 363207778 ^ 363207779)] = Float.intBitsToFloat((0xdc4e73aa | 0x1d4e73aa) - (0xdc4e73aa & 0x1d4e73aa));
        yOffsets[(int) ((long) -1519086269 ^ -1519086271)] = Float.intBitsToFloat((0x196b6137 | 0xd86b6137) & (~-664051401 | ~426467639));
        yOffsets[735458051 & ~735458048 | 0x2bd63300 & ~735458051] = Float.intBitsToFloat((0x72080e37 | 0xb3080e37) - (0x72080e37 & 0xb3080e37));
        yOffsets[(int) ((long) -603718896 ^ -603718892)] = Float.intBitsToFloat((0x2518c976 | 0x2518c976) & (~622381430 | ~622381430));
        yOffsets[752130265 & ~752130268 | 0x2cd498dc & ~752130265] = Float.intBitsToFloat((0x4c20f4ee | 0x4c20f4ee) & (~1277228270 | ~1277228270));
        yOffsets[(-2021559400 | 0x8781739e) & (~-2021559394 | ~-2021559400)] = Float.intBitsToFloat(0x2215a4a8 & ~571843752 | 0x2215a4a8 & ~571843752);
        yOffsets[1637432051 & ~1637432052 | 0x61993af4 & ~1637432051] = Float.intBitsToFloat((0x291f1377 | 0x291f1377) - (0x291f1377 & 0x291f1377));
        yOffsets[(int) ((long) -832279429 ^ -832279437)] = Float.intBitsToFloat(0xaa662b77 & ~-345625737 | 0xeb662b77 & ~-1436144777);
        yOffsets[(int) ((long) -1796989243 ^ -1796989236)] = Float.intBitsToFloat(0xef49af69 & ~-1370902679 | 0xae49af69 & ~-280383639);
        yOffsets[(int) ((long) 1263966719 ^ 1263966709)] = Float.intBitsToFloat(0x88d265b2 & ~-908958286 | 0xc9d265b2 & ~-1999477326);
        yOffsets[(int) ((long) 432342276 ^ 432342287)] = Float.intBitsToFloat((0x411cb40a | 0x1cb40a) - (0x411cb40a & 0x1cb40a));
        zOffsets = new float[(int) ((long) -714965995 ^ -714965991)];
        zOffsets[(int) ((long) 600786052 ^ 600786052)] = Float.intBitsToFloat((0xdc13621 | 0x4cc13621) & (~1287730721 | ~230766113));
        zOffsets[(int) ((long) -624662981 ^ -624662982)] = Float.intBitsToFloat((0xf4757b5a | 0x35757b5a) - (0xf4757b5a & 0x35757b5a));
        zOffsets[(1263367913 | 0x4b4d76eb) - (1263367913 & 0x4b4d76eb)] = Float.intBitsToFloat(0xb2894e2f & ~-1299624401 | 0xb2894e2f & ~-1299624401);
        zOffsets[(1039467108 | 0x3df50267) & (~1039467111 | ~1039467108)] = Float.intBitsToFloat((0x2a3c3f6d | 0x2a3c3f6d) & (~708591469 | ~708591469));
        zOffsets[(int) ((long) -123153982 ^ -123153978)] = Float.intBitsToFloat(0x2c4b9db1 & ~-313811535 | 0xed4b9db1 & ~743153073);
        zOffsets[(int) ((long) -399111056 ^ -399111051)] = Float.intBitsToFloat((0xb0ec68f7 | 0x71ec68f7) & (~1911318775 | ~-1326683913));
        zOffsets[1122410389 & ~1122410387 | 0x42e69f93 & ~1122410389] = Float.intBitsToFloat((0x57685039 | 0x16685039) & (~375935033 | ~1466454073));
        zOffsets[-1400082996 & ~-1400082997 | 0xac8c6dcb & ~-1400082996] = Float.intBitsToFloat(0xf16aa3be & ~-1335188546 | 0xb06aa3be & ~-244669506);
        zOffsets[-515984782 & ~-515984774 | 0xe13eb27a & ~-515984782] = Float.intBitsToFloat(0xe2ab6eb0 & ~-1549046096 | 0xa3ab6eb0 & ~-492081488);
        zOffsets[(600211767 | 0x23c6813e) & (~600211774 | ~600211767)] = Float.intBitsToFloat(0x28a74ac8 & ~-374912312 | 0xe9a74ac8 & ~682052296);
        zOffsets[(int) ((long) 1713017881 ^ 1713017875)] = Float.intBitsToFloat(0xf752db47 & ~-145564857 | 0xf752db47 & ~-145564857);
        zOffsets[(int) ((long) -56354919 ^ -56354926)] = Float.intBitsToFloat((0x35ef950d | 0x35ef950d) & (~904893709 | ~904893709));
        angleA = (float) Math.atan2(Double.longBitsToDouble(0xd38e4048b99d1178L ^ 0x938e4048b99d1178L), Double.longBitsToDouble(0xbb82a0ad77ae1a13L ^ 0x8472a0ad77ae1a13L));
        angleB = (float) Math.atan2(Double.longBitsToDouble(0xf1a1b259dd8952beL ^ 0xce51b259dd8952beL), Double.longBitsToDouble(0xe24022c10391050fL ^ 0xa24022c10391050fL));
        tiltXRot = new float[(int) ((long) 713475795 ^ 713475807)];
        tiltXRot[(-200875295 | 0xf406e2e1) - (-200875295 & 0xf406e2e1)] = angleA;
        tiltXRot[(1684430762 | 0x64665fab) - (1684430762 & 0x64665fab)] = angleB;
        tiltXRot[(1587956268 | 0x5ea64a2e) & (~1587956270 | ~1587956268)] = -angleB;
        tiltXRot[(int) ((long) -140171115 ^ -140171114)] = -angleA;
        tiltXRot[(1394432244 | 0x531d58f0) - (1394432244 & 0x531d58f0)] = angleA;
        tiltXRot[(int) ((long) -1431911822 ^ -1431911817)] = angleB;
        tiltXRot[(902428420 | 0x35c9f702) & (~902428418 | ~902428420)] = -angleB;
        tiltXRot[(-1896998695 | 0x8eee18de) - (-1896998695 & 0x8eee18de)] = -angleA;
        tiltXRot[(-1557983018 | 0xa32310de) & (~-1557983010 | ~-1557983018)] = angleA;
        tiltXRot[(int) ((long) 765640965 ^ 765640972)] = angleB;
        tiltXRot[(int) ((long) 632797379 ^ 632797385)] = -angleB;
        tiltXRot[(int) ((long) 1115220241 ^ 1115220250)] = -angleA;
        tiltYRot = new float[(int) ((long) -1307525161 ^ -1307525157)];
        tiltYRot[(2097144775 | 0x7cffe3c7) - (2097144775 & 0x7cffe3c7)] = Float.intBitsToFloat(0x4aa63e3a & ~1252408890 | 0x4aa63e3a & ~1252408890);
        tiltYRot[(int) ((long) 1898435845 ^ 1898435844)] = Float.intBitsToFloat(0xea940698 & ~-359397736 | 0xea940698 & ~-359397736);
        tiltYRot[(1576239119 | 0x5df3800d) - (1576239119 & 0x5df3800d)] = Float.intBitsToFloat(0x68a86773 & ~1755866995 | 0x68a86773 & ~1755866995);
        tiltYRot[(int) ((long) 1343233113 ^ 1343233114)] = Float.intBitsToFloat((0xe7a990bf | 0xe7a990bf) & (~-408317761 | ~-408317761));
        tiltYRot[(int) ((long) 2085374993 ^ 2085374997)] = Float.intBitsToFloat((0x48fd3110 | 0x48fd3110) - (0x48fd3110 & 0x48fd3110));
        tiltYRot[(int) ((long) -365497886 ^ -365497881)] = Float.intBitsToFloat((0x1680c22b | 0x1680c22b) & (~377537067 | ~377537067));
        tiltYRot[-1182581960 & ~-1182581954 | 0xb9833b3e & ~-1182581960] = Float.intBitsToFloat((0xc790db42 | 0xc790db42) & (~-946807998 | ~-946807998));
        tiltYRot[(int) ((long) -2100809748 ^ -2100809749)] = Float.intBitsToFloat((0x15c83b76 | 0x15c83b76) - (0x15c83b76 & 0x15c83b76));
        tiltYRot[1661729377 & ~1661729385 | 0x630bfa69 & ~1661729377] = Float.intBitsToFloat((0x9ed3d3f7 | 0x9ed3d3f7) & (~-1630284809 | ~-1630284809));
        tiltYRot[(int) ((long) 161906592 ^ 161906601)] = Float.intBitsToFloat(0x83485b46 & ~-2092410042 | 0x83485b46 & ~-2092410042);
        tiltYRot[(-1322263357 | 0xb12fdcc9) & (~-1322263351 | ~-1322263357)] = Float.intBitsToFloat((0x7411d81c | 0x7411d81c) - (0x7411d81c & 0x7411d81c));
        tiltYRot[(1479737782 | 0x583301bd) & (~1479737789 | ~1479737782)] = Float.intBitsToFloat((0x2975feb4 | 0x2975feb4) & (~695598772 | ~695598772));
        flatZRot = new float[(-387205199 | 0xe8ebb7bd) - (-387205199 & 0xe8ebb7bd)];
        flatZRot[(-1253661469 | 0xb546a4e3) & (~-1253661469 | ~-1253661469)] = Float.intBitsToFloat(0x136207ee & ~325191662 | 0x136207ee & ~325191662);
        flatZRot[(int) ((long) 719013581 ^ 719013580)] = Float.intBitsToFloat((0x1d735630 | 0x1d735630) - (0x1d735630 & 0x1d735630));
        flatZRot[(int) ((long) 1790950773 ^ 1790950775)] = Float.intBitsToFloat((0xfda8463d | 0xfda8463d) - (0xfda8463d & 0xfda8463d));
        flatZRot[(int) ((long) 1264049985 ^ 1264049986)] = Float.intBitsToFloat((0x7082f4ca | 0x7082f4ca) - (0x7082f4ca & 0x7082f4ca));
        flatZRot[(-1065086203 | 0xc0841301) & (~-1065086207 | ~-1065086203)] = Float.intBitsToFloat((0x685aa571 | 0x575aa571) & (~1465558385 | ~1750771057));
        flatZRot[(-176672420 | 0xf5783159) - (-176672420 & 0xf5783159)] = Float.intBitsToFloat(0x253ec186 & ~440320390 | 0x1a3ec186 & ~624869766);
        flatZRot[(int) ((long) 396391375 ^ 396391369)] = Float.intBitsToFloat((0x560c3b62 | 0x690c3b62) - (0x560c3b62 & 0x690c3b62));
        flatZRot[(int) ((long) 1228631527 ^ 1228631520)] = Float.intBitsToFloat(0xa854178c & ~-1756096628 | 0x9754178c & ~-1470883956);
        flatZRot[(791989791 | 0x2f34ce17) - (791989791 & 0x2f34ce17)] = Float.intBitsToFloat((0xfd9e3e26 | 0x429e3e26) & (~1117666854 | ~-39961050));
        flatZRot[(1366886592 | 0x517908c9) & (~1366886601 | ~1366886592)] = Float.intBitsToFloat((0xf532f819 | 0x4a32f819) - (0xf532f819 & 0x4a32f819));
        flatZRot[(-1967997911 | 0x8ab2bc23) - (-1967997911 & 0x8ab2bc23)] = Float.intBitsToFloat((0x32cabbb5 | 0x8dcabbb5) & (~-1916093515 | ~852147125));
        flatZRot[(int) ((long) -1172903821 ^ -1172903816)] = Float.intBitsToFloat((0xf6482d8a | 0x49482d8a) - (0xf6482d8a & 0x49482d8a));
        curledZRot = new float[(int) ((long) 829689147 ^ 829689143)];
        curledZRot[(int) ((long) 1512576829 ^ 1512576829)] = Float.intBitsToFloat(0x13c79a8 & ~1052539304 | 0x3ebc79a8 & ~20740520);
        curledZRot[(int) ((long) -1027662592 ^ -1027662591)] = Float.intBitsToFloat((0xa6b59c88 | 0x99359c88) & (~-1724539768 | ~-1498047352));
        curledZRot[(int) ((long) -64279620 ^ -64279618)] = Float.intBitsToFloat(0xdaeebfbe & ~-445726786 | 0xe56ebfbe & ~-621887554);
        curledZRot[(int) ((long) -408937414 ^ -408937415)] = Float.intBitsToFloat((0x5a37b307 | 0x65b7b307) & (~1706537735 | ~1513599751));
        curledZRot[(1980686318 | 0x760edfea) - (1980686318 & 0x760edfea)] = Float.intBitsToFloat((0x969db1fa | 0xa99db1fa) - (0x969db1fa & 0xa99db1fa));
        curledZRot[188457330 & ~188457335 | 0xb3ba177 & ~188457330] = Float.intBitsToFloat((0xea8ad9e2 | 0xd58ad9e2) & (~-712320542 | ~-359999006));
        curledZRot[(int) ((long) 2117387226 ^ 2117387228)] = Float.intBitsToFloat(0xcc4fc17a & ~-212876934 | 0xf34fc17a & ~-867188358);
        curledZRot[(1399423097 | 0x5369807e) & (~1399423102 | ~1399423097)] = Float.intBitsToFloat((0x4333a7 | 0x3f4333a7) & (~1061368743 | ~4404135));
        curledZRot[927487475 & ~927487483 | 0x374855fb & ~927487475] = Float.intBitsToFloat(0x8b9d6fb4 & ~882732980 | 0x349d6fb4 & ~-1952616524);
        curledZRot[(-634516752 | 0xda2e0af9) & (~-634516743 | ~-634516752)] = Float.intBitsToFloat((0x34704d08 | 0x8b704d08) - (0x34704d08 & 0x8b704d08));
        curledZRot[(-1657532566 | 0x9d340f60) & (~-1657532576 | ~-1657532566)] = Float.intBitsToFloat(0x8a9889be & ~899189182 | 0x359889be & ~-1969714754);
        curledZRot[(1149545887 | 0x4484ad94) - (1149545887 & 0x4484ad94)] = Float.intBitsToFloat((0x7f4777c6 | 0xc04777c6) & (~-1069058106 | ~2135390150));
        baseX = new float[(int) ((long) 1044734075 ^ 1044734071)];
        baseX[(int) ((long) -1481041549 ^ -1481041549)] = Float.intBitsToFloat(0x99a3b510 & ~-1717324528 | 0x99a3b510 & ~-1717324528);
        baseX[(-739952680 | 0xd3e537d9) & (~-739952679 | ~-739952680)] = Float.intBitsToFloat((0x8c448210 | 0x8c448210) - (0x8c448210 & 0x8c448210));
        baseX[(605500942 | 0x2417360c) & (~605500940 | ~605500942)] = Float.intBitsToFloat((0x3454a6ce | 0x3454a6ce) & (~877962958 | ~877962958));
        baseX[-894924270 & ~-894924271 | 0xcaa88a11 & ~-894924270] = Float.intBitsToFloat((0x8abe2230 | 0x8abe2230) - (0x8abe2230 & 0x8abe2230));
        baseX[(int) ((long) -935994034 ^ -935994038)] = Float.intBitsToFloat(0x6386f56e & ~600241518 | 0x23c6f56e & ~1669789038);
        baseX[-2076213087 & ~-2076213084 | 0x843f80a4 & ~-2076213087] = Float.intBitsToFloat((0xad4899f6 | 0xed0899f6) & (~-318203402 | ~-1387750922));
        baseX[(int) ((long) -1516728941 ^ -1516728939)] = Float.intBitsToFloat(0x91228fc3 & ~-782069821 | 0xd1628fc3 & ~-1860005949);
        baseX[-406814322 & ~-406814327 | 0xe7c08189 & ~-406814322] = Float.intBitsToFloat((0x390db2a0 | 0x794db2a0) - (0x390db2a0 & 0x794db2a0));
        baseX[-1595185253 & ~-1595185261 | 0xa0eb6793 & ~-1595185253] = Float.intBitsToFloat((0x6170aa14 | 0xa130aa14) - (0x6170aa14 & 0xa130aa14));
        baseX[(-252361568 | 0xf0f544a9) & (~-252361559 | ~-252361568)] = Float.intBitsToFloat((0x9f66165c | 0x5f26165c) & (~1596331612 | ~-1620699556));
        baseX[1371495365 & ~1371495375 | 0x51bf5bcf & ~1371495365] = Float.intBitsToFloat((0xd6ba57af | 0x16fa57af) - (0xd6ba57af & 0x16fa57af));
        baseX[(1768489138 | 0x696900b9) & (~1768489145 | ~1768489138)] = Float.intBitsToFloat((0x9f559d29 | 0x5f159d29) - (0x9f559d29 & 0x5f159d29));
        cosXScale = new float[611275726 & ~611275714 | 0x246f53c2 & ~611275726];
        cosXScale[(-765989744 | 0xd257ec90) - (-765989744 & 0xd257ec90)] = Float.intBitsToFloat((0xa1ac389 | 0xa1ac389) & (~169526153 | ~169526153));
        cosXScale[(-116525724 | 0xf90df565) - (-116525724 & 0xf90df565)] = Float.intBitsToFloat(0x9f110be & ~166793406 | 0x9f110be & ~166793406);
        cosXScale[(int) ((long) -800388300 ^ -800388298)] = Float.intBitsToFloat((0x1b4aa7b9 | 0x1b4aa7b9) & (~457877433 | ~457877433));
        cosXScale[(int) ((long) -717540014 ^ -717540015)] = Float.intBitsToFloat(0xe529c30c & ~-450247924 | 0xe529c30c & ~-450247924);
        cosXScale[(int) ((long) -660334088 ^ -660334084)] = Mth.cos(angleA);
        cosXScale[(int) ((long) 338122314 ^ 338122319)] = Mth.cos(angleB);
        cosXScale[(-659135131 | 0xd8b66563) - (-659135131 & 0xd8b66563)] = Mth.cos(angleB);
        cosXScale[(int) ((long) -1813523499 ^ -1813523502)] = Mth.cos(angleA);
        cosXScale[(int) ((long) 296736085 ^ 296736093)] = -Mth.cos(angleA);
        cosXScale[-1788917201 & ~-1788917210 | 0x955f4a26 & ~-1788917201] = -Mth.cos(angleB);
        cosXScale[-612842414 & ~-612842408 | 0xdb78c458 & ~-612842414] = -Mth.cos(angleB);
        cosXScale[(int) ((long) 1907597932 ^ 1907597927)] = -Mth.cos(angleA);
        yScale = new float[(int) ((long) -1779858611 ^ -1779858623)];
        yScale[1774294777 & ~1774294777 | 0x69c196f9 & ~1774294777] = -Mth.cos(angleA);
        yScale[(int) ((long) -922471340 ^ -922471339)] = -Mth.cos(angleB);
        yScale[(int) ((long) -1015013995 ^ -1015013993)] = -Mth.cos(angleB);
        yScale[(int) ((long) -1540094848 ^ -1540094845)] = -Mth.cos(angleA);
        yScale[(int) ((long) 2108302471 ^ 2108302467)] = Float.intBitsToFloat((0x4b23f971 | 0x4b23f971) & (~1260648817 | ~1260648817));
        yScale[(-1904686643 | 0x8e78c9c8) & (~-1904686648 | ~-1904686643)] = Float.intBitsToFloat(0x8f57a8c0 & ~-1890080576 | 0x8f57a8c0 & ~-1890080576);
        yScale[2039780611 & ~2039780613 | 0x79949505 & ~2039780611] = Float.intBitsToFloat(0x25d0bc68 & ~634436712 | 0x25d0bc68 & ~634436712);
        yScale[(int) ((long) 360625091 ^ 360625092)] = Float.intBitsToFloat(0x1d32f4eb & ~489878763 | 0x1d32f4eb & ~489878763);
        yScale[(int) ((long) 1919781829 ^ 1919781837)] = Float.intBitsToFloat((0x1d11461d | 0x1d11461d) - (0x1d11461d & 0x1d11461d));
        yScale[751561554 & ~751561563 | 0x2ccbeb5b & ~751561554] = Float.intBitsToFloat((0xfa8ea874 | 0xfa8ea874) - (0xfa8ea874 & 0xfa8ea874));
        yScale[925437532 & ~925437526 | 0x37290e56 & ~925437532] = Float.intBitsToFloat(0xc273ca4f & ~-1032598961 | 0xc273ca4f & ~-1032598961);
        yScale[(int) ((long) 483373539 ^ 483373544)] = Float.intBitsToFloat((0xb98b6458 | 0xb98b6458) & (~-1182047144 | ~-1182047144));
        zScale = new float[(int) ((long) -2034266290 ^ -2034266302)];
        zScale[(-1043442962 | 0xc1ce52ee) - (-1043442962 & 0xc1ce52ee)] = -Mth.sin(angleA);
        zScale[(int) ((long) 1252775277 ^ 1252775276)] = -Mth.sin(angleB);
        zScale[(int) ((long) 1035682892 ^ 1035682894)] = Mth.sin(angleB);
        zScale[(int) ((long) 1118132779 ^ 1118132776)] = Mth.sin(angleA);
        zScale[(int) ((long) -1010517818 ^ -1010517822)] = -Mth.sin(angleA);
        zScale[(1676613314 | 0x63ef16c7) - (1676613314 & 0x63ef16c7)] = -Mth.sin(angleB);
        zScale[(int) ((long) 325452160 ^ 325452166)] = Mth.sin(angleB);
        zScale[(987861267 | 0x3ae19114) - (987861267 & 0x3ae19114)] = Mth.sin(angleA);
        zScale[(-424750382 | 0xe6aed2da) & (~-424750374 | ~-424750382)] = -Mth.sin(angleA);
        zScale[605398365 & ~605398356 | 0x2415a554 & ~605398365] = -Mth.sin(angleB);
        zScale[(int) ((long) 365026201 ^ 365026195)] = Mth.sin(angleB);
        zScale[(int) ((long) 1431792921 ^ 1431792914)] = Mth.sin(angleA);
        for (int i = (-641359987 | 0xd9c59f8d) - (-641359987 & 0xd9c59f8d); i < (697301217 | 0x298ff8ed) - (697301217 & 0x298ff8ed); i++) {
            flatZRot[i] = flatZRot[i] * Float.intBitsToFloat((0xd27ae665 | 0x9233e9be) - (0xd27ae665 & 0x9233e9be));
            curledZRot[i] = curledZRot[i] * Float.intBitsToFloat((0xbb205a1f | 0xfb6955c4) - (0xbb205a1f & 0xfb6955c4));
            cosXScale[i] = cosXScale[i] * Float.intBitsToFloat(0x2de5916 & ~1137196912 | 0x43c83f70 & ~48126230);
            yScale[i] = yScale[i] * Float.intBitsToFloat(0xb59daeb & ~1246739597 | 0x4a4fbc8d & ~190438123);
            zScale[i] = zScale[i] * Float.intBitsToFloat((0xe9c988a5 | 0xa8dfeec3) & (~-1461719357 | ~-372668251));
        }
    }

    public TailedCreatureModel(final ModelPart modelPart) {
        super(modelPart);
        this.segments = new ModelPart[(-1441186031 | 0xaa193f1d) & (~-1441186019 | ~-1441186031)];
        this.root = modelPart.getChild(lookupNames[(int) ((long) 1111414478 ^ 1111414478)]);
        for (int i = (1056929681 | 0x3eff7791) & (~1056929681 | ~1056929681); i < this.segments.length; i++) {
            this.segments[i] = root.getChild(segmentName(i));
        }

        this.head = root.getChild(lookupNames[(int) ((long) -1730971905 ^ -1730971906)]);
        this.tailParts = new ModelPart[(int) ((long) 517716907 ^ 517716904)];
        this.tailParts[-1653991977 & ~-1653991977 | 0x9d6a15d7 & ~-1653991977] = root.getChild(lookupNames[(int) ((long) 1484373375 ^ 1484373372)]);
        this.tailParts[(644471787 | 0x2669dbea) - (644471787 & 0x2669dbea)] = this.tailParts[(int) ((long) -855647410 ^ -855647410)].getChild(lookupNames[(int) ((long) 2047266513 ^ 2047266517)]);
        this.tailParts[(398122160 | 0x17badcb2) & (~398122162 | ~398122160)] = this.tailParts[(int) ((long) -444864678 ^ -444864677)].getChild(lookupNames[(177174316 | 0xa8f772e) - (177174316 & 0xa8f772e)]);
    }

    @Override
    public void setupAnim(GuardianAttackRenderState guardianAttackRenderState) {
        this.root.yRot = guardianAttackRenderState.yRot * Float.intBitsToFloat((0x24ea6a78 | 0x1864904d) & (~409243725 | ~619342456));
        this.root.xRot = guardianAttackRenderState.xRot * Float.intBitsToFloat((0x30aa4261 | 0xc24b854) & (~203733076 | ~816464481));
        float f = (Float.intBitsToFloat((0x1b74ac01 | 0x24f4ac01) - (0x1b74ac01 & 0x24f4ac01)) - guardianAttackRenderState.spikesAnimation) * Float.intBitsToFloat((0xed12273e | 0xd21eebf3) & (~-769725453 | ~-317577410));
        this.animateSegments(guardianAttackRenderState.ageInTicks, f, guardianAttackRenderState.spiked, guardianAttackRenderState.attacking);
        if (guardianAttackRenderState.lookAtPosition != null && guardianAttackRenderState.lookDirection != null) {
            double d = guardianAttackRenderState.lookAtPosition.y - guardianAttackRenderState.eyePosition.y;
            if (d > Double.longBitsToDouble(0xdcdc11fa79db33d9L ^ 0xdcdc11fa79db33d9L)) {
                this.head.y = Float.intBitsToFloat((0xd900182b | 0xd900182b) - (0xd900182b & 0xd900182b));
            } else {
                this.head.y = Float.intBitsToFloat((0x2febba80 | 0x106bba80) - (0x2febba80 & 0x106bba80));
            }

            Vec3 lookDir = guardianAttackRenderState.lookDirection;
            lookDir = new Vec3(lookDir.x, Double.longBitsToDouble(0xbb2031df6049900dL ^ 0xbb2031df6049900dL), lookDir.z);
            Vec3 toTarget = new Vec3(guardianAttackRenderState.eyePosition.x - guardianAttackRenderState.lookAtPosition.x, Double.longBitsToDouble(0x7fab4f90db8f5266L ^ 0x7fab4f90db8f5266L), guardianAttackRenderState.eyePosition.z - guardianAttackRenderState.lookAtPosition.z).normalize().yRot(Float.intBitsToFloat(0xbe9a1d0d & ~-2125262122 | 0x815312d6 & ~-1097196275));
            double dot = lookDir.dot(toTarget);
            this.head.x = Mth.sqrt((float) Math.abs(dot)) * Float.intBitsToFloat((0xbf89e9ca | 0xff89e9ca) - (0xbf89e9ca & ~0x761635)) * (float) Math.signum(dot);
        }

        this.head.visible = (1912986130 | 0x7205da13) - (1912986130 & 0x7205da13) != 0;
        float tailAngle = guardianAttackRenderState.tailAnimation;
        this.tailParts[(int) ((long) 499094925 ^ 499094925)].yRot = Mth.sin(tailAngle) * Float.intBitsToFloat((0x975da9a | 0x493cd541) & (~1228723521 | ~158718618)) * Float.intBitsToFloat(0xcab6fb4e & ~-134596733 | 0xf7fa3783 & ~-893977778);
        this.tailParts[(int) ((long) 701344903 ^ 701344902)].yRot = Mth.sin(tailAngle) * Float.intBitsToFloat((0x4313b229 | 0x35abdf2) & (~56278514 | ~1125364265)) * Float.intBitsToFloat((0x8882e6a0 | 0xb54e2a6d) & (~-1253168531 | ~-2004687200));
        this.tailParts[109029952 & ~109029954 | 0x67faa42 & ~109029952].yRot = Mth.sin(tailAngle) * Float.intBitsToFloat((0x4f81002b | 0xfc80ff0) - (0x4f81002b & 0xfc80ff0)) * Float.intBitsToFloat((0x89ef7cd | 0x36876e57) - (0x89ef7cd & 0x36876e57));
    }

    private void animateSegments(float ageInTicks, float retraction, boolean spiked, boolean attacking) {
        int ySign;
        if (spiked) {
            ySign = (1678000743 | 0x9bfbbd98) & (~-1678000744 | ~1678000743);
        } else {
            ySign = (int) ((long) -2084951739 ^ -2084951740);
        }

        float[] zRots = spiked ? curledZRot : flatZRot;
        for (int i = (int) ((long) -1026981969 ^ -1026981969); i < ((-71221023 | 0xfbc140ed) & (~-71221011 | ~-71221023)); i++) {
            this.segments[i].x = cosXScale[i] * waveOffset(i, ageInTicks, retraction) + baseX[i];
            this.segments[i].y = Float.intBitsToFloat((0x666a657d | 0x27f2657d) & (~670197117 | ~1718248829)) + ySign * yScale[i] * waveOffset(i, ageInTicks, retraction);
            this.segments[i].z = zScale[i] * waveOffset(i, ageInTicks, retraction);
            this.segments[i].zRot = zRots[i];
        }

        if (spiked && attacking) {
            for (int i = -1920997171 & ~-1920997171 | 0x8d7fe8cd & ~-1920997171; i < (72493503 & ~72493499 | 0x45229bb & ~72493503); i++) {
                this.segments[i].visible = (int) ((long) -1854306831 ^ -1854306831) != 0;
            }
            return;
        }

        for (int i = (-828031020 | 0xcea53fd4) - (-828031020 & 0xcea53fd4); i < (int) ((long) 1248664385 ^ 1248664389); i++) {
            this.segments[i].visible = (int) ((long) 472308563 ^ 472308562) != 0;
        }
    }

    private static float waveOffset(int i, float ageInTicks, float retraction) {
        return Float.intBitsToFloat((0xce3a31a5 | 0xf1ba31a5) - (0xce3a31a5 & 0xf1ba31a5)) + Mth.cos(ageInTicks * Float.intBitsToFloat((0x1cb3ea33 | 0x2373ea33) - (0x1cb3ea33 & 0x2373ea33)) + (float) i) * Float.intBitsToFloat((0x85e0b3df | 0xb9c364d5) - (0x85e0b3df & 0xb9c364d5)) - retraction;
    }

    public static LayerDefinition createLayer() {
        return buildMesh().apply(scale);
    }

    public static LayerDefinition buildMesh() {
        int i = (int) ((long) 1640777929 ^ 1640777928);
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();
        int yShift = i != 0 ? (int) ((long) -1143617562 ^ -1143617563) : (int) ((long) 1173657821 ^ 1173657821);
        PartDefinition bodyPart = partDefinition.addOrReplaceChild(lookupNames[(495934031 | 0x1d8f5a4f) & (~495934031 | ~495934031)], CubeListBuilder.create()
                .texOffs((1740943254 | 0x67c4af96) & (~1740943254 | ~1740943254), 1048161829 & ~1048161829 | 0x3e79ae25 & ~1048161829)
                .addBox(Float.intBitsToFloat((0xa0d47599 | 0x60147599) - (0xa0d47599 & 0x60147599)),
                        (int) ((long) 2142108650 ^ 2142108640) + yShift * (1042595861 & ~1042595863 | 0x3e24c017 & ~1042595861),
                        Float.intBitsToFloat((0xe7c64a62 | 0x26c64a62) & (~650529378 | ~-406435230)),
                        Float.intBitsToFloat((0x94456381 | 0xd5056381) - (0x94456381 & 0xd5056381)),
                        (int) ((long) 656130896 ^ 656130908) - yShift * ((-648764111 | 0xd954a533) - (-648764111 & 0xd954a533)),
                        Float.intBitsToFloat((0x3e57b3d7 | 0x7fd7b3d7) - (0x3e57b3d7 & 0x7fd7b3d7)))
                .texOffs((int) ((long) 993418326 ^ 993418326), (int) ((long) -1466835834 ^ -1466835814))
                .addBox(Float.intBitsToFloat((0xd3b5c8cd | 0x12b5c8cd) - (0xd3b5c8cd & 0x12b5c8cd)),
                        (int) ((long) 653005347 ^ 653005353) + yShift * (int) ((long) 1817002970 ^ 1817002968),
                        Float.intBitsToFloat((0xfc1c546c | 0x3cdc546c) & (~1021072492 | ~-65252244)),
                        Float.intBitsToFloat(0xb857e206 & ~-128458234 | 0xf857e206 & ~-1202200058),
                        ((-293292214 | 0xee84b746) & (~-293292218 | ~-293292214)) - yShift * ((-2021009064 | 0x8789d95a) & (~-2021009062 | ~-2021009064)),
                        Float.intBitsToFloat((0xdee25465 | 0x9fa25465) & (~-1616751515 | ~-555592603)))
                .texOffs((int) ((long) -1953885393 ^ -1953885393), (2080110572 | 0x7bfbf7f0) & (~2080110576 | ~2080110572))
                .addBox(Float.intBitsToFloat(0xccfbc297 & ~-1942240617 | 0x8c3bc297 & ~-855915881),
                        (int) ((long) 1943883406 ^ 1943883396) + yShift * (int) ((long) 416911334 ^ 416911332),
                        Float.intBitsToFloat((0x98bebc13 | 0x587ebc13) - (0x98bebc13 & 0x587ebc13)),
                        Float.intBitsToFloat((0x37584cd5 | 0x77584cd5) & (~2002275541 | ~928533717)),
                        (int) ((long) 1659151713 ^ 1659151725) - yShift * ((1363350782 | 0x514314fc) - (1363350782 & 0x514314fc)),
                        Float.intBitsToFloat((0x57ecc12b | 0x16acc12b) - (0x57ecc12b & 0x16acc12b)),
                        (1508036047 | 0x59e2cdce) - (1508036047 & 0x59e2cdce) != 0)
                .texOffs((int) ((long) -1013238890 ^ -1013238906), (653052209 | 0x26ecc919) & (~653052185 | ~653052209))
                .addBox(Float.intBitsToFloat(0x887a5d0d & ~1220173069 | 0x48ba5d0d & ~-2005246707),
                        (int) ((long) -1558660170 ^ -1558660162) + yShift * ((794488668 | 0x2f5aef5e) - (794488668 & 0x2f5aef5e)),
                        Float.intBitsToFloat((0x8be51485 | 0x4b251485) - (0x8be51485 & 0x4b251485)),
                        Float.intBitsToFloat((0x12da08a6 | 0x539a08a6) & (~1402603686 | ~316278950)),
                        Float.intBitsToFloat((0x18b35477 | 0x58b35477) & (~1488147575 | ~414405751)),
                        Float.intBitsToFloat((0x5a960383 | 0x1bd60383) - (0x5a960383 & 0x1bd60383)))
                .texOffs((int) ((long) 240213383 ^ 240213399), -722223449 & ~-722223473 | 0xd4f3be8f & ~-722223449)
                .addBox(Float.intBitsToFloat((0x2329943f | 0xe3e9943f) - (0x2329943f & 0xe3e9943f)),
                        Float.intBitsToFloat(0x128ec295 & ~1396621973 | 0x533ec295 & ~311345813),
                        Float.intBitsToFloat((0x5c162ef6 | 0x9cd62ef6) & (~-1663684874 | ~1544957686)),
                        Float.intBitsToFloat((0x9a8a2ef4 | 0xdbca2ef4) & (~-607506700 | ~-1702220044)),
                        Float.intBitsToFloat((0xfee608cf | 0xbee608cf) - (0xfee608cf & 0xbee608cf)),
                        Float.intBitsToFloat((0x62424d74 | 0x23024d74) & (~587353460 | ~1648512372))), PartPose.ZERO);
        // One cube shape shared by every segment part.
        CubeListBuilder segmentCubes = CubeListBuilder.create()
                .texOffs((804669269 | 0x2ff64755) & (~804669269 | ~804669269), (int) ((long) -1418816621 ^ -1418816621))
                .addBox(Float.intBitsToFloat((0x71704f91 | 0xcef04f91) - (0x71704f91 & 0xcef04f91)),
                        Float.intBitsToFloat((0x731a161a | 0xb38a161a) & (~-1282796006 | ~1931089434)),
                        Float.intBitsToFloat(0xfab0c53a & ~1160824122 | 0x4530c53a & ~-89078470),
                        Float.intBitsToFloat(0x205c3f14 & ~1616658196 | 0x605c3f14 & ~542916372),
                        Float.intBitsToFloat(0xb354202a & ~-230416342 | 0xf244202a & ~-1286332374),
                        Float.intBitsToFloat((0x6806c8b2 | 0x2806c8b2) & (~671533234 | ~1745275058)));
        for (int segment = (int) ((long) -1910952416 ^ -1910952416); segment < (1913854649 & ~1913854645 | 0x72131ab5 & ~1913854649); segment++) {
            if (i != 0) {
                float x = cosXScale[segment] + baseX[segment];
                float y = Float.intBitsToFloat((0x40845621 | 0x11c5621) & (~18634273 | ~1082414625)) + yScale[segment];
                float z = zScale[segment];
                float xRot = tiltXRot[segment];
                float yRot = tiltYRot[segment];
                float zRot = flatZRot[segment];
                bodyPart.addOrReplaceChild(segmentName(segment), segmentCubes, PartPose.offsetAndRotation(x, y, z, xRot, yRot, zRot));
            } else {
                float x = xOffsets[segment];
                float y = Float.intBitsToFloat((0x378e9a72 | 0x760e9a72) - (0x378e9a72 & 0x760e9a72)) + yOffsets[segment];
                float z = zOffsets[segment];
                float xRot = restXRot[segment];
                float yRot = restYRot[segment];
                float zRot = restZRot[segment];
                bodyPart.addOrReplaceChild(segmentName(segment), segmentCubes, PartPose.offsetAndRotation(x, y, z, xRot, yRot, zRot));
            }
        }

        bodyPart.addOrReplaceChild(lookupNames[(int) ((long) 612972676 ^ 612972677)], CubeListBuilder.create()
                .texOffs((int) ((long) -1618786235 ^ -1618786227), (int) ((long) 452590697 ^ 452590697))
                .addBox(Float.intBitsToFloat(0xd2c9be76 & ~1833549430 | 0x6d49be76 & ~-758530442),
                        ((-1336215453 | 0xb05af86c) & (~-1336215444 | ~-1336215453)) + yShift,
                        Float.intBitsToFloat((0x45a19f3d | 0x45a19f3d) - (0x45a19f3d & 0x45a19f3d)),
                        Float.intBitsToFloat((0xc8871480 | 0x88871480) - (0xc8871480 & 0x88871480)),
                        Float.intBitsToFloat((0x93aef0ae | 0xd3aef0ae) - (0x93aef0ae & 0xd3aef0ae)),
                        Float.intBitsToFloat(0xd913d1e9 & ~-426520087 | 0xe693d1e9 & ~-653012503)),
                PartPose.offset(Float.intBitsToFloat(0xa0f168e2 & ~-1594791710 | 0xa0f168e2 & ~-1594791710),
                        Float.intBitsToFloat(0xd8bd8803 & ~-658667517 | 0xd8bd8803 & ~-658667517),
                        Float.intBitsToFloat((0x73ef92dc | 0xb2eb92dc) - (0x73ef92dc & 0xb2eb92dc))));
        PartDefinition firstTailPart = bodyPart.addOrReplaceChild(lookupNames[(916745613 | 0x36a46d8e) & (~916745614 | ~916745613)], CubeListBuilder.create()
                .texOffs((-564771039 | 0xde564709) - (-564771039 & 0xde564709), (-26491288 | 0xfe6bc668) & (~-26491288 | ~-26491288))
                .addBox(Float.intBitsToFloat(0x9ac9a415 & ~1523164181 | 0x5ac9a415 & ~-1698061291),
                        (int) ((long) 407487942 ^ 407487944) + yShift,
                        Float.intBitsToFloat((0x91e69f98 | 0xd1069f98) & (~-788095080 | ~-1847156840)),
                        Float.intBitsToFloat(0x4ee83083 & ~241709187 | 0xe683083 & ~1323839619),
                        Float.intBitsToFloat((0xb2c5f462 | 0xf245f462) - (0xb2c5f462 & 0xf245f462)),
                        Float.intBitsToFloat((0x8f805d19 | 0xce805d19) - (0x8f805d19 & 0xce805d19))), PartPose.ZERO);
        PartDefinition secondTailPart = firstTailPart.addOrReplaceChild(lookupNames[(1717127467 | 0x6659492f) & (~1717127471 | ~1717127467)], CubeListBuilder.create()
                .texOffs((-1597904680 | 0xa0c1e8d8) - (-1597904680 & 0xa0c1e8d8), (int) ((long) 800234477 ^ 800234459))
                .addBox(Float.intBitsToFloat((0xf9ec6d81 | 0xf9ec6d81) - (0xf9ec6d81 & 0xf9ec6d81)),
                        (-332056199 & ~-332056201 | 0xec353977 & ~-332056199) + yShift,
                        Float.intBitsToFloat(0x326548ac & ~845498540 | 0x326548ac & ~845498540),
                        Float.intBitsToFloat((0xaffe2ef3 | 0xefbe2ef3) & (~-272748813 | ~-1342296333)),
                        Float.intBitsToFloat((0xa7588b68 | 0xe7188b68) - (0xa7588b68 & 0xe7188b68)),
                        Float.intBitsToFloat(0xf211fbb3 & ~-1292764237 | 0xb2f1fbb3 & ~-233702477)),
                PartPose.offset(Float.intBitsToFloat((0xc1ebdadd | 0x7e2bdadd) & (~2116803293 | ~-1041507619)),
                        Float.intBitsToFloat((0x5594853c | 0x6a94853c) & (~1788118332 | ~1435796796)),
                        Float.intBitsToFloat(0x77c9d76d & ~917100397 | 0x36a9d76d & ~2009716589)));
        secondTailPart.addOrReplaceChild(lookupNames[826388024 & ~826388026 | 0x3141ae3a & ~826388024], CubeListBuilder.create()
                .texOffs((int) ((long) 1244791460 ^ 1244791437), (int) ((long) 1431753204 ^ 1431753172))
                .addBox(Float.intBitsToFloat(0x3d877581 & ~1032287617 | 0x3d877581 & ~1032287617),
                        (int) ((long) -1218507917 ^ -1218507907) + yShift,
                        Float.intBitsToFloat(0x6fa55c1a & ~1873107994 | 0x6fa55c1a & ~1873107994),
                        Float.intBitsToFloat((0x3ae0023 | 0x43ae0023) & (~1135476771 | ~61734947)),
                        Float.intBitsToFloat((0x1065a62 | 0x41065a62) & (~1090935394 | ~17193570)),
                        Float.intBitsToFloat((0x1e59efb2 | 0x5e99efb2) - (0x1e59efb2 & 0x5e99efb2)))
                .texOffs((int) ((long) 572537748 ^ 572537741), (9122766 | 0x8b33dd) - (9122766 & 0x8b33dd))
                .addBox(Float.intBitsToFloat((0xcaa343f5 | 0xf52343f5) & (~-182238219 | ~-895269899)),
                        Float.intBitsToFloat((0xfe8dbd1d | 0xbfa5bd1d) & (~-1079657187 | ~-24265443)) + yShift,
                        Float.intBitsToFloat((0xd1cde27 | 0x4d5cde27) & (~1297931815 | ~219995687)),
                        Float.intBitsToFloat((0xc9044c84 | 0xf6844c84) & (~-159101820 | ~-922465148)),
                        Float.intBitsToFloat((0x6dc6bb9b | 0x2cd6bb9b) & (~752270235 | ~1841740699)),
                        Float.intBitsToFloat((0x7f0ee5d4 | 0x3e1ee5d4) & (~1042212308 | ~2131682772))),
                PartPose.offset(Float.intBitsToFloat(0xe238fc77 & ~-583467913 | 0xdd38fc77 & ~-499581833),
                        Float.intBitsToFloat(0xe5ac8283 & ~-626228605 | 0xdaac8283 & ~-441679229),
                        Float.intBitsToFloat((0x7982e782 | 0x3942e782) & (~960685954 | ~2038622082))));
        return LayerDefinition.create(meshDefinition, (-49990753 | 0xfd0533df) - (-49990753 & 0xfd0533df), (-10581592 | 0xff5e89e8) & (~-10581528 | ~-10581592));
    }

    private static String segmentName(int i) {
        return concatSite(i);
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static String decodeString(char[] chars, long seed, int shift) {
        int base = (int) ((long) 1485788277 ^ -1379711257);
        int key = (base | shift) - (base & shift);
        for (int index = (int) ((long) -643048823 ^ -643048823); index < chars.length; index++) {
            int seedBits = (int) seed;
            int mixed = (key | seedBits) & (~seedBits | ~key);
            int salt = (-385987419 | 0x1701b35a) - (-385987419 & 0x1701b35a);
            int salted = index & ~salt | salt & ~index;
            int combined = (mixed | salted) & (~salted | ~mixed);
            int span = shift - index * chars.length;
            key = index + ((~((combined | span) - (combined & span)) + 1) * shift & ~index);
            char c = chars[index];
            chars[index] = (char) ((c | key) - (c & key));
            int step = ((int) ((long) -920665164 ^ -920665269) | ~index) - ~index;
            int high = shift >>> ~step + 1;
            shift = high + (shift << step & ~high);
            seed ^= (long) step;
        }

        return new String(chars);
    }

    private static void initStrings() {
        lookupNames[141349470 & ~141349470 | 0x86cd25e & ~141349470] = decodeString("\u3c5e\u616c\u19c3\u0243".toCharArray(), 0x729029c3009ead3bL ^ 0x729029c3009e600dL, (-1642928844 | 0x428d04a) - (-1642928844 & 0x428d04a));
        lookupNames[(-487053035 | 0xe2f82914) & (~-487053036 | ~-487053035)] = decodeString("\uf8ff\u415e\ud3cf".toCharArray(), 0xb6c2a0c9e75062a5L ^ 0xb6c2a0c9e751e336L, (int) ((long) 1888622536 ^ 320059141));
        lookupNames[(-2017370615 | 0x87c15e0b) - (-2017370615 & 0x87c15e0b)] = decodeString("\ue341\u85ea\u3637\u3607\u9f9f".toCharArray(), 0xefeaf64e5902cca9L ^ 0xefeaf64e59025943L, (int) ((long) 1135222740 ^ -1745575607));
        lookupNames[(int) ((long) -1750011888 ^ -1750011885)] = decodeString("\u1ac0\u3548\ud6a2\uda7b\u1cce".toCharArray(), 0x789635ddc3d8a78fL ^ 0x789635ddc3d8565eL, 580267415 & ~-299267446 | 0xee298a8a & ~580267415);
        lookupNames[(182765068 | 0xae4c608) - (182765068 & 0xae4c608)] = decodeString("\ud8bf\uc47e\u9e63\u694b\u7156".toCharArray(), 0xe64eabe4672ee29bL ^ 0xe64eabe4672efd33L, (int) ((long) 1792978280 ^ -1106426663));
        lookupNames[(1033927928 | 0x3da07cfd) & (~1033927933 | ~1033927928)] = decodeString("\ud549\u573d\u3007\u1a4c\u22fb".toCharArray(), 0xfa35ce6ee68e5c5L ^ 0xfa35ce6ee686496L, (int) ((long) 169338871 ^ 1602500554));
    }

    private static MethodType concatSiteType() {
        Class<?>[] pt = {int.class};
        return MethodType.methodType(String.class, pt);
    }

    private static MethodType bootstrapType() {
        Class<?>[] pt = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, pt);
    }

    private static MethodHandle concatHandle() {
        CallSiteLinkage cs = CallSiteLinkage.cells.get(1);
        if (cs == null) {
            try {
                cs = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(TailedCreatureModel.class, "bootstrapConcat", bootstrapType()), null);
            } catch (ReflectiveOperationException roe) {
                cs = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(roe));
            } catch (LinkageError le) {
                cs = CallSiteLinkage.keep(1, null, le);
            }
        }

        return (MethodHandle) cs.get();
    }

    private static String concatSite(int a) {
        CallSiteLinkage cs = CallSiteLinkage.cells.get(0);
        if (cs == null) {
            try {
                cs = CallSiteLinkage.keep(0, CallSiteLinkage.site(concatHandle(), MethodHandles.lookup(), "makeConcatWithConstants", concatSiteType(), "\u0002\u0001"), null);
            } catch (LinkageError le) {
                cs = CallSiteLinkage.keep(0, null, le);
            }
        }

        try {
            return (String) ((CallSite) cs.get()).getTarget().invokeExact(a);
        } catch (Throwable t) {
            throw CallSiteLinkage.pass(t);
        }
    }

    // Bootstrap for the segment name concatenation; found by name in concatHandle.
    private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[(-2128953170 | 0x811ac0af) & (~-2128953169 | ~-2128953170)];
            constants[(int) ((long) 1993503448 ^ 1993503448)] = lookupNames[(int) ((long) 1242830487 ^ 1242830482)];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static final class CallSiteLinkage {
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object v, LinkageError e) {
            this.value = v;
            this.error = e;
        }

        static CallSiteLinkage keep(int idx, Object v, LinkageError e) {
            cells.compareAndSet(idx, null, new CallSiteLinkage(v, e));
            return cells.get(idx);
        }

        Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object made = bootstrap.invokeWithArguments(args);
                if (!(made instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) made).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return made;
            } catch (Error err) {
                throw err;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error err) {
                throw err;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static LinkageError failure(ReflectiveOperationException roe) {
            if (roe.getCause() instanceof LinkageError) return (LinkageError) roe.getCause();
            LinkageError err = new IncompatibleClassChangeError(roe.getMessage());
            if (roe instanceof IllegalAccessException) err = new IllegalAccessError(roe.getMessage());
            if (roe instanceof NoSuchMethodException) err = new NoSuchMethodError(roe.getMessage());
            if (roe instanceof NoSuchFieldException) err = new NoSuchFieldError(roe.getMessage());
            err.initCause(roe.getCause() == null ? roe : roe.getCause());
            return err;
        }

        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
