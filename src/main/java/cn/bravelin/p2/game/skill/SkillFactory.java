/*
 * Creates the Skill subclass for a numeric type and passes that type on as the skill id. A type
 * with no case leaves skill null, so callers must handle a null result.
 */
package cn.bravelin.p2.game.skill;

public class SkillFactory {
    public static Skill create(int type) {
        Skill skill = null;
        switch (type) {
            case 2001:
                skill = new HoldSkill(type);
                break;
            case 2002:
                skill = new PowerSkill(type);
                break;
            case 2004:
                skill = new MagnetSkill(type);
                break;
            case 2005:
                skill = new TypeSpreadSkill(type);
                break;
            case 2006:
                skill = new CoinRainSkill(type);
                break;
            case 3000:
                skill = new RewindSkill(type);
                break;
            case 3100:
                skill = new CoinConvertSkill(type);
                break;
        }
        return skill;
    }
}
