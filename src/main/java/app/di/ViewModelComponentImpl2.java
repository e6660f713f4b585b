package app.di;

import androidx.lifecycle.X_2;

import app.collect.Checks;
import app.collect.ImmutableArrayMap;
import app.collect.MapBuilder;
import app.providers.ProviderMap;

import java.util.Map;

/**
 * Holds one view-model provider per key for a single owner. Each provider gets the application
 * component, this component and a distinct index from 0 to 45.
 */
public final class ViewModelComponent2 extends ViewModelComponentBase {
   public final X_2 owner;
   public final SwitchingProvider2 viewModelProviderB;
   public final SwitchingProvider2 viewModelProviderC;
   public final SwitchingProvider2 viewModelProviderD;
   public final SwitchingProvider2 viewModelProviderE;
   public final SwitchingProvider2 viewModelProviderF;
   public final SwitchingProvider2 viewModelProviderG;
   public final SwitchingProvider2 viewModelProviderH;
   public final SwitchingProvider2 viewModelProviderI;
   public final SwitchingProvider2 viewModelProviderJ;
   public final SwitchingProvider2 viewModelProviderK;
   public final SwitchingProvider2 viewModelProviderL;
   public final SwitchingProvider2 viewModelProviderM;
   public final SwitchingProvider2 viewModelProviderN;
   public final SwitchingProvider2 viewModelProviderO;
   public final SwitchingProvider2 viewModelProviderP;
   public final SwitchingProvider2 viewModelProviderQ;
   public final SwitchingProvider2 viewModelProviderR;
   public final SwitchingProvider2 viewModelProviderS;
   public final SwitchingProvider2 viewModelProviderT;
   public final SwitchingProvider2 viewModelProviderU;
   public final SwitchingProvider2 viewModelProviderV;
   public final SwitchingProvider2 viewModelProviderW;
   public final SwitchingProvider2 viewModelProviderX;
   public final SwitchingProvider2 viewModelProviderY;
   public final SwitchingProvider2 viewModelProviderZ;
   public final SwitchingProvider2 viewModelProviderAa;
   public final SwitchingProvider2 viewModelProviderAb;
   public final SwitchingProvider2 viewModelProviderAc;
   public final SwitchingProvider2 viewModelProviderAd;
   public final SwitchingProvider2 viewModelProviderAe;
   public final SwitchingProvider2 viewModelProviderAf;
   public final SwitchingProvider2 viewModelProviderAg;
   public final SwitchingProvider2 viewModelProviderAh;
   public final SwitchingProvider2 viewModelProviderAi;
   public final SwitchingProvider2 viewModelProviderAj;
   public final SwitchingProvider2 viewModelProviderAk;
   public final SwitchingProvider2 viewModelProviderAl;
   public final SwitchingProvider2 viewModelProviderAm;
   public final SwitchingProvider2 viewModelProviderAn;
   public final SwitchingProvider2 viewModelProviderAo;
   public final SwitchingProvider2 viewModelProviderAp;
   public final SwitchingProvider2 viewModelProviderAq;
   public final SwitchingProvider2 viewModelProviderAr;
   public final SwitchingProvider2 viewModelProviderAs;
   public final SwitchingProvider2 viewModelProviderAt;
   public final SwitchingProvider2 viewModelProviderAu;

   /**
    * `this` is handed to every provider while the constructor is still running, so fields assigned
    * further down are still null at that point.
    */
   public ViewModelComponent2(ApplicationComponentImpl applicationComponent, ComposeLambdaFactoryC composeLambdaFactory, X_2 owner) {
      this.owner = owner;
      // The index given here must match the key this field is put under in getHiltViewModelMap: 0
      // is "N3.H0" and 45 is "N3.De".
      this.viewModelProviderB = new SwitchingProvider2(applicationComponent, this, 0);
      this.viewModelProviderC = new SwitchingProvider2(applicationComponent, this, 1);
      this.viewModelProviderD = new SwitchingProvider2(applicationComponent, this, 2);
      this.viewModelProviderE = new SwitchingProvider2(applicationComponent, this, 3);
      this.viewModelProviderF = new SwitchingProvider2(applicationComponent, this, 4);
      this.viewModelProviderG = new SwitchingProvider2(applicationComponent, this, 5);
      this.viewModelProviderH = new SwitchingProvider2(applicationComponent, this, 6);
      this.viewModelProviderI = new SwitchingProvider2(applicationComponent, this, 7);
      this.viewModelProviderJ = new SwitchingProvider2(applicationComponent, this, 8);
      this.viewModelProviderK = new SwitchingProvider2(applicationComponent, this, 9);
      this.viewModelProviderL = new SwitchingProvider2(applicationComponent, this, 10);
      this.viewModelProviderM = new SwitchingProvider2(applicationComponent, this, 11);
      this.viewModelProviderN = new SwitchingProvider2(applicationComponent, this, 12);
      this.viewModelProviderO = new SwitchingProvider2(applicationComponent, this, 13);
      this.viewModelProviderP = new SwitchingProvider2(applicationComponent, this, 14);
      this.viewModelProviderQ = new SwitchingProvider2(applicationComponent, this, 15);
      this.viewModelProviderR = new SwitchingProvider2(applicationComponent, this, 16);
      this.viewModelProviderS = new SwitchingProvider2(applicationComponent, this, 17);
      this.viewModelProviderT = new SwitchingProvider2(applicationComponent, this, 18);
      this.viewModelProviderU = new SwitchingProvider2(applicationComponent, this, 19);
      this.viewModelProviderV = new SwitchingProvider2(applicationComponent, this, 20);
      this.viewModelProviderW = new SwitchingProvider2(applicationComponent, this, 21);
      this.viewModelProviderX = new SwitchingProvider2(applicationComponent, this, 22);
      this.viewModelProviderY = new SwitchingProvider2(applicationComponent, this, 23);
      this.viewModelProviderZ = new SwitchingProvider2(applicationComponent, this, 24);
      this.viewModelProviderAa = new SwitchingProvider2(applicationComponent, this, 25);
      this.viewModelProviderAb = new SwitchingProvider2(applicationComponent, this, 26);
      this.viewModelProviderAc = new SwitchingProvider2(applicationComponent, this, 27);
      this.viewModelProviderAd = new SwitchingProvider2(applicationComponent, this, 28);
      this.viewModelProviderAe = new SwitchingProvider2(applicationComponent, this, 29);
      this.viewModelProviderAf = new SwitchingProvider2(applicationComponent, this, 30);
      this.viewModelProviderAg = new SwitchingProvider2(applicationComponent, this, 31);
      this.viewModelProviderAh = new SwitchingProvider2(applicationComponent, this, 32);
      this.viewModelProviderAi = new SwitchingProvider2(applicationComponent, this, 33);
      this.viewModelProviderAj = new SwitchingProvider2(applicationComponent, this, 34);
      this.viewModelProviderAk = new SwitchingProvider2(applicationComponent, this, 35);
      this.viewModelProviderAl = new SwitchingProvider2(applicationComponent, this, 36);
      this.viewModelProviderAm = new SwitchingProvider2(applicationComponent, this, 37);
      this.viewModelProviderAn = new SwitchingProvider2(applicationComponent, this, 38);
      this.viewModelProviderAo = new SwitchingProvider2(applicationComponent, this, 39);
      this.viewModelProviderAp = new SwitchingProvider2(applicationComponent, this, 40);
      this.viewModelProviderAq = new SwitchingProvider2(applicationComponent, this, 41);
      this.viewModelProviderAr = new SwitchingProvider2(applicationComponent, this, 42);
      this.viewModelProviderAs = new SwitchingProvider2(applicationComponent, this, 43);
      this.viewModelProviderAt = new SwitchingProvider2(applicationComponent, this, 44);
      this.viewModelProviderAu = new SwitchingProvider2(applicationComponent, this, 45);
   }

   @Override
   public final Map getHiltViewModelAssistedMap() {
      // No assisted view models are bound here, so every call returns the same shared empty map.
      return ImmutableArrayMap.EMPTY;
   }

   @Override
   public final Map getHiltViewModelMap() {
      // 46 must equal the number of providers and put calls below. Adding a view model means a new
      // field, the next index (46), a new put and a larger size here.
      Checks.checkNonNegative(46, "expectedSize");
      MapBuilder builder = new MapBuilder(46);
      // Keys are matched as exact strings, so each key must be unique and spelled exactly as
      // callers look it up.
      builder.put("N3.H0", this.viewModelProviderB);
      builder.put("I3.I1", this.viewModelProviderC);
      builder.put("N3.Y0", this.viewModelProviderD);
      builder.put("I3.C2", this.viewModelProviderE);
      builder.put("N3.i2", this.viewModelProviderF);
      builder.put("N3.y2", this.viewModelProviderG);
      builder.put("N3.W2", this.viewModelProviderH);
      builder.put("N3.m3", this.viewModelProviderI);
      builder.put("N3.C3", this.viewModelProviderJ);
      builder.put("N3.N4", this.viewModelProviderK);
      builder.put("N3.c5", this.viewModelProviderL);
      builder.put("N3.z5", this.viewModelProviderM);
      builder.put("N3.c6", this.viewModelProviderN);
      builder.put("N3.B6", this.viewModelProviderO);
      builder.put("N3.G6", this.viewModelProviderP);
      builder.put("N3.Z6", this.viewModelProviderQ);
      builder.put("N3.h7", this.viewModelProviderR);
      builder.put("N3.q7", this.viewModelProviderS);
      builder.put("N3.G7", this.viewModelProviderT);
      builder.put("E3.z", this.viewModelProviderU);
      builder.put("N3.S8", this.viewModelProviderV);
      builder.put("N3.d9", this.viewModelProviderW);
      builder.put("N3.n9", this.viewModelProviderX);
      builder.put("N3.D9", this.viewModelProviderY);
      builder.put("N3.R9", this.viewModelProviderZ);
      builder.put("N3.oa", this.viewModelProviderAa);
      builder.put("N3.Aa", this.viewModelProviderAb);
      builder.put("N3.Ka", this.viewModelProviderAc);
      builder.put("N3.Xa", this.viewModelProviderAd);
      builder.put("N3.db", this.viewModelProviderAe);
      builder.put("N3.ob", this.viewModelProviderAf);
      builder.put("N3.Eb", this.viewModelProviderAg);
      builder.put("N3.Rb", this.viewModelProviderAh);
      builder.put("N3.bc", this.viewModelProviderAi);
      builder.put("N3.nc", this.viewModelProviderAj);
      builder.put("N3.Ac", this.viewModelProviderAk);
      builder.put("N3.Ic", this.viewModelProviderAl);
      builder.put("N3.Tc", this.viewModelProviderAm);
      builder.put("N3.dd", this.viewModelProviderAn);
      builder.put("F3.l", this.viewModelProviderAo);
      builder.put("N3.ud", this.viewModelProviderAp);
      builder.put("G3.j", this.viewModelProviderAq);
      builder.put("M3.w", this.viewModelProviderAr);
      builder.put("N3.Qd", this.viewModelProviderAs);
      builder.put("N3.Vd", this.viewModelProviderAt);
      builder.put("N3.De", this.viewModelProviderAu);
      // A new map is built on every call. The providers inside it are the same instances each
      // time.
      ImmutableArrayMap map = builder.build();
      return new ProviderMap(map);
   }
}
